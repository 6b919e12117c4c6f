/*
 * Receives the result of an app-open ad load. A failure logs OPEN_APP_AD_LOAD_FAILURE with the
 * error message in the bundle. A loaded ad is wrapped with the current SessionStore.sessionId,
 * cached if fewer than two are held, and passed to the listener.
 */
package app.ads;

import adload.LoadCallback;

import adsdk.AdFailure;

import analytics.AnalyticsEvent;

import kotlin.Pair;

import androidx.core.os.BundleKt;

import kotlin.collections.ArrayDeque;

import com.google.android.gms.internal.ads.Y7;

import kotlin.jvm.internal.Intrinsics;

import listeners.AdReadyListener;

import session.SessionStore;

public final class AppOpenLoadCallback extends LoadCallback {
   public final AdReadyListener listener;

   public AppOpenLoadCallback(AdReadyListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onAdFailedToLoad(AdFailure failure) {
      String message = failure.message;
      "Failed to load the ad with error: ".concat(message);
      AppOpenAdManager.logEvent(AnalyticsEvent.OPEN_APP_AD_LOAD_FAILURE, BundleKt.bundleOf(new Pair("Failed to load the ad with error", message)));
   }

   @Override
   public final void onAdLoaded(Object loaded) {
      Y7 ad = (Y7)loaded;
      // The session id must be set before a load completes. When it is null, the ad is neither
      // cached nor delivered, and UninitializedPropertyAccessException is thrown.
      String sessionId = SessionStore.sessionId;
      if (sessionId != null) {
         SessionAd sessionAd = new SessionAd(sessionId, ad);
         ArrayDeque<SessionAd> cachedAds = AppOpenAdManager.cachedAds;
         // Keep at most two ads cached
         if (cachedAds.size() < 2) {
            cachedAds.addLast(sessionAd);
         }
         AdReadyListener listener = this.listener;
         if (listener != null) {
            // The listener receives the ad even when the cache was full and the ad was not stored.
            listener.onAdReady(sessionAd);
         }

      } else {
         Intrinsics.throwUninitializedPropertyAccessException("sessionId");
         throw null;
      }
   }
}
