/*
 * Static state for app-open ads: a cache of up to two SessionAds, the last show time, the sessions
 * that already showed an ad, and flags. loadAd starts a load, and AppOpenLoadCallback adds the
 * result to cachedAds. canShow applies the time and per-session limits. AdShowRequest updates the
 * time, the session set and isShowingAd around a show. logEvent mirrors the one in AdsManager
 * under its own tag.
 */
package app.ads;

import adsdk.AdRequestBuilder;
import adsdk.AdRequestInfo;

import analytics.AnalyticsEvent;

import android.content.Context;
import android.os.Bundle;

import kotlin.collections.ArrayDeque;

import com.google.android.gms.internal.ads.Y7;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedHashSet;

import listeners.AdReadyListener;

import log.Log;

import logging.LogTree;

import tracking.EventsTracker;

public final class AppOpenAdManager {
   public static final AppOpenAdManager instance = new AppOpenAdManager();
   public static final ArrayDeque<SessionAd> cachedAds = new ArrayDeque<>();
   public static boolean isLoading;
   public static boolean isShowingAd;
   /**
    * Holds -1 before any show, so the first elapsed value is about the current epoch time and
    * passes the 2000 ms check.
    */
   public static long lastShownTime = -1L;
   public static final LinkedHashSet shownSessionIds = new LinkedHashSet<>();

   public static void logEvent(AnalyticsEvent event, Bundle params) {
      Log.tree.tag("AppOpenAdManager");
      LogTree.debug();
      if (event != null) {
         FirebaseAnalytics firebaseAnalytics = EventsTracker.firebaseAnalytics;
         if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event.eventName, params);
         } else {
            Log.tree.tag("EventsTracker");
            LogTree.warning();
         }
      }

   }

   public static void logEventDefault(AppOpenAdManager manager, AnalyticsEvent event, int mask) {
      AnalyticsEvent selected = (mask & 2) != 0 ? null : event;
      logEvent(selected, null);
   }

   /** An ad may be shown once more than two seconds have passed and its session has not shown one yet. */
   public final boolean canShow(SessionAd ad) {
      // For example, a show at 10000 ms and a check at 11500 ms give 1500, which is not over 2000,
      // so the result is false even for a new session.
      long elapsed = System.currentTimeMillis() - lastShownTime;
      boolean alreadyShown = shownSessionIds.contains(ad.sessionId);
      logEventDefault(this, null, 6);
      return elapsed > 2000L && !alreadyShown;
   }

   public final void loadAd(Context context, AdReadyListener listener) {
      // Loads started while fewer than two ads are cached can still finish after the cache fills,
      // which is why AppOpenLoadCallback checks the cap again.
      if (cachedAds.size() >= 2) {
         logEventDefault(this, null, 6);
      } else {
         AdRequestBuilder requestBuilder = new AdRequestBuilder(4);
         Y7.a(context, "YOUR_AD_UNIT_ID", new AdRequestInfo(requestBuilder), new AppOpenLoadCallback(listener));
      }

   }
}
