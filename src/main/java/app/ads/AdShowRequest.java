package app.ads;

import adsdk.FullScreenCallbackBase;

import android.app.Activity;

/**
 * Pairs a cached session ad with the activity that shows it.
 */
public final class AdShowRequest extends FullScreenCallbackBase {
   public final SessionAd ad;
   public final Activity activity;

   public AdShowRequest(SessionAd ad, Activity activity) {
      this.ad = ad;
      this.activity = activity;
   }
}
