/*
 * Native ad event listener. Clicks, closes and dismissals each request a new loader from
 * AdsManager. A failed load logs AD_FAILED_TO_LOAD and retries once, and onAdShown re-arms that
 * retry through AdsManager.canReload.
 */
package app.ads;

import adsdk.AdEventListener;
import adsdk.AdFailure;

import analytics.AnalyticsEvent;

import kotlin.Pair;

import androidx.core.os.BundleKt;

public final class FullScreenCallback extends AdEventListener {
   @Override
   public final void onAdClicked() {
      // Mask 4 leaves bit 2 clear, so AD_CLICKED reaches analytics.
      AdsManager.logEventDefault(AnalyticsEvent.AD_CLICKED, 4);
      AdsManager.requestLoad();
   }

   @Override
   public final void onAdClosed() {
      AdsManager.requestLoad();
   }

   @Override
   public final void onAdDismissed() {
      AdsManager.requestLoad();
   }

   @Override
   public final void onAdFailedToLoad(AdFailure failure) {
      String message = failure.message;
      AdsManager.logEvent(AnalyticsEvent.AD_FAILED_TO_LOAD, BundleKt.bundleOf(new Pair("onAdFailedToLoad with error", message)));
      // Retry only once until the next ad is shown
      if (AdsManager.canReload) {
         AdsManager.canReload = false;
         AdsManager.requestLoad();
      }

   }

   @Override
   public final void onAdShown() {
      AdsManager.canReload = true;
   }
}
