/*
 * Takes a ready app-open ad out of the cache and shows it on the activity only if
 * AppOpenAdManager.canShow allows it. AdsTest ties that check to a two-second gap since the last
 * show and to one show per session.
 */
package handlers

import app.ads.AdShowRequest
import app.ads.AppOpenAdManager
import app.ads.SessionAd
import com.veltaza.quickwapp.view.MainActivity
import listeners.AdReadyListener

/** Kind 3 shows a freshly loaded app-open ad on the activity, as StartupTask does a cached one. */
class ActivityHandler(val kind: Int, val activity: MainActivity) : AdReadyListener {

    override fun onAdReady(ad: SessionAd) {
        AppOpenAdManager.cachedAds.remove(ad)
        if (AppOpenAdManager.instance.canShow(ad)) {
            AppOpenAdManager.isShowingAd = true
            ad.ad.b.v = AdShowRequest(ad, activity)
            ad.ad.b(activity)
        }
    }
}
