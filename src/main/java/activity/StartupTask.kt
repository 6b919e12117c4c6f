/*
 * Runs one of three startup jobs on a MainActivity, chosen by id. Id 0 handles the app-open ad,
 * starts ad initialization and passes a phone number found on the clipboard to an ActionHandler.
 * Id 1 overlays a guide on the toolbar, and any other id loads a native ad. Id 0 and the fallback
 * do nothing once the activity is finishing or destroyed.
 */
package activity

import android.content.ClipboardManager
import android.content.Context
import android.telephony.PhoneNumberUtils
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.AdsManager
import app.ads.AdShowRequest
import app.ads.AppOpenAdManager
import com.veltaza.quickwapp.view.MainActivity
import guide.GuideConfig
import guide.GuideView
import handlers.ActivityHandler
import kotlinx.coroutines.launch
import listeners.ActivityListener

class StartupTask(
    val activity: MainActivity,
    val id: Int
) : Runnable {

    override fun run() {

        when (id) {
            0 -> {
                if (!activity.isFinishing && !activity.isDestroyed) {

                    val prefs = activity.getPreferences(Context.MODE_PRIVATE)
                    // onlyLoad is true unless both flags are set. For example, a displayed
                    // greeting with an unclicked icon gives true, so an ad is only preloaded with
                    // no callback. When there are no preferences the result is false, and the show
                    // path runs.
                    val onlyLoad = prefs?.let {
                        val greetingDisplayed = it.getBoolean("ads_greeting_displayed", false)
                        val iconClicked = it.getBoolean("statuswapp_icon_clicked", false)
                        !greetingDisplayed || !iconClicked
                    } ?: false

                    if (onlyLoad) {
                        AppOpenAdManager.instance.loadAd(activity, null)
                    } else if (!AppOpenAdManager.isShowingAd) {
                        // Show a queued app-open ad, or load one when the queue is empty
                        val queue = AppOpenAdManager.cachedAds
                        // When the queue is empty, the load gets an ActivityHandler callback
                        // instead of null.
                        if (queue.isEmpty()) {
                            AppOpenAdManager.instance.loadAd(activity, ActivityHandler(3, activity))
                        } else {
                            // The ad leaves the queue whether or not canShow accepts it, so a
                            // rejected ad is dropped and a new load starts instead.
                            val ad = queue.removeFirst()
                            if (AppOpenAdManager.instance.canShow(ad)) {
                                AppOpenAdManager.instance.loadAd(activity, null)
                                // The flag is set before the ad is handed over, so a later run of
                                // this task skips the whole show branch.
                                AppOpenAdManager.isShowingAd = true
                                val callback = AdShowRequest(ad, activity)
                                val appOpenAd = ad.ad
                                appOpenAd.b.v = callback
                                appOpenAd.b(activity)
                            } else {
                                AppOpenAdManager.instance.loadAd(activity, null)
                            }
                        }
                    }

                    // The launch runs in lifecycleScope, so initialization is cancelled with the
                    // activity and does not hold up the clipboard check below.
                    activity.lifecycleScope.launch { AdsManager.initialize() }

                    val action = ActionHandler(activity, 2)

                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                    // Only the text of the first clip item is checked. A missing clip, item or
                    // text skips this step, and the text is used only when
                    // PhoneNumberUtils.isGlobalPhoneNumber accepts it.
                    clipboard.primaryClip?.getItemAt(0)?.text?.toString()?.let { txt ->
                        if (PhoneNumberUtils.isGlobalPhoneNumber(txt))
                            action.invoke(txt)
                    }
                }
            }
            1 -> {
                val binding = activity.binding
                val config = GuideConfig(binding.toolbar,
                    activity.getString(com.libizo.drawable.R.string.apply_settings))
                config.size = 35
                config.cancelable = true
                config.colorRes = com.libizo.background_view.R.color.md_theme_secondaryFixed_5
                config.animated = false
                config.alpha = 0.92f
                val listener = ActivityListener(15, activity)

                (activity.window
                    .decorView as ViewGroup).apply {
                    // The guide is added to the decor view with MATCH_PARENT in both directions,
                    // so it covers the whole window. The content view is also passed to it.
                    addView(
                        GuideView(
                            activity, this, (findViewById(android.R.id.content) as ViewGroup),
                            config, listener
                        ), ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }
            else -> {
                // The same finishing or destroyed check as id 0 keeps a native ad from loading
                // into a dead activity.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.loadNativeAd()
                }
            }
        }
    }
}
