/*
 * Full-screen callback for one app-open SessionAd. On show it stamps the time and records the ad's
 * session in AppOpenAdManager. On dismissal or a failed show it clears isShowingAd.
 */
package app.ads;

import adsdk.FullScreenCallbackBase;

import adsdk.AdFailure;

import android.app.Activity;

public final class AdShowRequest extends FullScreenCallbackBase {
   public final SessionAd ad;
   public final Activity activity;

   public AdShowRequest(SessionAd ad, Activity activity) {
      this.ad = ad;
      this.activity = activity;
   }

   /** Records the show, so canShow waits two seconds and refuses this session from now on. */
   @Override
   public final void onAdShowedFullScreenContent() {
      AppOpenAdManager.lastShownTime = System.currentTimeMillis();
      AppOpenAdManager.shownSessionIds.add(this.ad.sessionId);
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      // Both dismissal and a failed show clear the flag, so it does not stay set after either
      // outcome.
      AppOpenAdManager.isShowingAd = false;
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdFailure failure) {
      AppOpenAdManager.isShowingAd = false;
   }
}
