/*
 * Tests the ads of a launched MainActivity under Robolectric: showing, reloading and releasing the
 * native ad, load retries, app-open caching and show rules, event logging, video event dispatch
 * and a URL loader's future. The state of AdsManager and AppOpenAdManager is static and carries
 * across tests, so each test resets or sets what it depends on.
 */
package com.veltaza.quickwapp.view

import adclient.VideoControllerStub
import adclient.VideoLifecycleCallbacks
import adsdk.AdFailure
import analytics.AnalyticsEvent
import android.view.View
import app.ads.AdsManager
import app.ads.AppOpenAdManager
import app.ads.AppOpenLoadCallback
import app.ads.FullScreenCallback
import app.ads.SessionAd
import app.ads.VideoEventDispatcher
import com.google.android.gms.internal.ads.Ng
import com.google.android.gms.internal.ads.Ol
import com.google.android.gms.internal.ads.Y7
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionStore
import tracking.EventsTracker
import webview.UrlLoader
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdsTest : ActivityTest() {

    /**
     * Runs before each test, so app-open state left by an earlier test cannot satisfy a later
     * test's waits.
     */
    @Before
    fun reset() {
        AppOpenAdManager.cachedAds.clear()
        AppOpenAdManager.shownSessionIds.clear()
        // -1 means no show yet; the tests expect it to stay -1 until an ad is shown and to be
        // positive afterwards.
        AppOpenAdManager.lastShownTime = -1
        AppOpenAdManager.isShowingAd = false
    }

    @Test
    fun nativeAdIsShownReloadedOnClickAndReleased() {
        // The stand-in's impression re-arms canReload, which tells that the app's own loader delivered.
        AdsManager.canReload = false
        val controller = launch()
        val template = controller.get().binding.templateView
        waitFor { AdsManager.canReload }
        // The template is visible only while the load state is READY.
        assertEquals(View.VISIBLE, template.visibility)
        val shown = template.nativeAd

        // The click is logged as ad_clicked and, as the wait below checks, brings a different
        // native ad into the template.
        template.performClick()
        assertTrue(AnalyticsEvent.AD_CLICKED.eventName in events)
        waitFor { template.nativeAd !== shown }

        controller.destroy()
        assertNull(AdsManager.nativeAdBuilder)
    }

    @Test
    fun failedLoadIsRetriedOnceUntilAnAdIsShown() {
        launch()
        waitFor { AdsManager.canReload }
        val failure = AdFailure(3, "no fill")
        // The first failure uses up the retry and clears canReload; the second finds it already
        // cleared, yet both failures are logged.
        FullScreenCallback().onAdFailedToLoad(failure)
        FullScreenCallback().onAdFailedToLoad(failure)
        assertFalse(AdsManager.canReload)
        assertEquals(2, events.count { it == AnalyticsEvent.AD_FAILED_TO_LOAD.eventName })
        // The one retry loads an ad, whose impression allows a retry again.
        waitFor { AdsManager.canReload }
    }

    @Test
    fun appOpenAdOnlyLoadsUntilGreetedThenShowsTheCachedOne() {
        // commit writes synchronously, so the flag is stored before launch reads it.
        prefs.edit().putBoolean("ads_greeting_displayed", true).commit()
        val controller = launch()
        waitFor { AppOpenAdManager.cachedAds.size == 1 }
        // The ad was only cached, so no show time has been recorded.
        assertEquals(-1L, AppOpenAdManager.lastShownTime)

        greeted()
        val cached = AppOpenAdManager.cachedAds.first()
        // Pausing and resuming the activity is what brings the cached ad to show.
        controller.pause().resume().also { idle() }
        assertTrue(AppOpenAdManager.lastShownTime > 0)
        // Only this session's id is recorded, so canShow refuses any further ad in this session.
        assertEquals(setOf(SessionStore.sessionId), AppOpenAdManager.shownSessionIds)
        assertFalse(AppOpenAdManager.isShowingAd)
        // A replacement was loaded for the ad that was shown.
        assertFalse(cached in AppOpenAdManager.cachedAds)
        assertEquals(1, AppOpenAdManager.cachedAds.size)
    }

    @Test
    fun freshAppOpenAdIsShownWhenNoneIsCached() {
        // Because the greeting was answered before launch, the first loaded app-open ad is shown
        // at once and never left in the cache.
        greeted()
        launch()
        waitFor { AppOpenAdManager.lastShownTime > 0 }
        assertTrue(AppOpenAdManager.cachedAds.isEmpty())
    }

    @Test
    fun canShowWaitsTwoSecondsAndOncePerSession() {
        val ad = SessionAd("a", Y7())
        // With the -1 set by reset and no shown sessions, the ad may show.
        assertTrue(AppOpenAdManager.instance.canShow(ad))
        AppOpenAdManager.lastShownTime = System.currentTimeMillis() - 1500
        // 1500 ms since the last show is under the two-second wait, so showing is refused.
        assertFalse(AppOpenAdManager.instance.canShow(ad))
        AppOpenAdManager.lastShownTime = System.currentTimeMillis() - 3000
        AppOpenAdManager.shownSessionIds.add("a")
        // 3000 ms clears the wait, but session a has already shown an ad, so only an ad of another
        // session, such as b, may show.
        assertFalse(AppOpenAdManager.instance.canShow(ad))
        assertTrue(AppOpenAdManager.instance.canShow(SessionAd("b", Y7())))
    }

    @Test
    fun cacheHoldsTwoAndFailuresAreLogged() {
        launch()
        waitFor { AppOpenAdManager.cachedAds.size == 1 }
        val callback = AppOpenLoadCallback(null)
        // Two more loads on top of the one from launch still leave two cached ads, because the
        // cache holds at most two.
        repeat(2) { callback.onAdLoaded(Y7()) }
        assertEquals(2, AppOpenAdManager.cachedAds.size)
        AppOpenAdManager.instance.loadAd(app, null)
        idle()
        // A load request made while the cache is full adds nothing.
        assertEquals(2, AppOpenAdManager.cachedAds.size)

        callback.onAdFailedToLoad(AdFailure(0, "timeout"))
        // Load failures are logged as open_app_ad_load_failure.
        assertTrue(AnalyticsEvent.OPEN_APP_AD_LOAD_FAILURE.eventName in events)
    }

    @Test
    fun eventsReachTheOneAnalyticsInstance() {
        launch()
        // The activity stores the library's shared instance, so every logger writes to the same
        // one.
        assertSame(FirebaseAnalytics.getInstance(app), EventsTracker.firebaseAnalytics)
        events.clear()
        // With 6 as the last argument nothing is logged, while 4 below logs the event.
        AdsManager.logEventDefault(AnalyticsEvent.AD_CLICKED, 6)
        assertTrue(events.isEmpty())
        AdsManager.logEventDefault(AnalyticsEvent.AD_CLICKED, 4)
        AppOpenAdManager.logEventDefault(AppOpenAdManager.instance, AnalyticsEvent.AD_VIDEO_ENDED, 4)
        // Logged names are the lower-case enum names, in the order of the calls.
        assertEquals(listOf("ad_clicked", "ad_video_ended"), events)
    }

    @Test
    fun videoEventsAreLoggedOrForwarded() {
        launch()
        events.clear()
        // Kind 0 logs start, play and end but not pause, so three names appear.
        VideoEventDispatcher(0, null).apply { dispatchVideoStarted(); dispatchVideoPlayed(); dispatchVideoPaused(); dispatchVideoEnd() }
        assertEquals(listOf("ad_video_started", "ad_video_played", "ad_video_ended"), events)

        val calls = mutableListOf<String>()
        val controller = VideoControllerStub().apply {
            setLifecycleCallbacks(object : VideoLifecycleCallbacks {
                override fun onVideoStart() { calls += "start" }
                override fun onVideoPause() { calls += "pause" }
                override fun onVideoEnd() { calls += "end" }
            })
        }
        VideoEventDispatcher(1, Ol(controller)).apply { dispatchVideoStarted(); dispatchVideoPaused(); dispatchVideoEnd() }
        // With kind 1, the start, pause and end dispatches reach the callbacks set on controller,
        // in that order.
        assertEquals(listOf("start", "pause", "end"), calls)
        VideoEventDispatcher(1, Ol(null)).apply { dispatchVideoStarted(); dispatchVideoPaused(); dispatchVideoEnd() }
        // Given null, kind 1 reaches no callback and does not throw, so calls stays at three.
        assertEquals(3, calls.size)
    }

    @Test
    fun urlLoaderFutureCompletesWithTheLoadedWebView() {
        val url = "https://example.com/ad"
        // get with a one-second bound fails the test instead of hanging if the future never
        // completes.
        val view = UrlLoader(app, null, null, null, null, null, null, url).a_4().get(1, TimeUnit.SECONDS) as Ng
        // shadowOf reads back the URL that the view was last asked to load.
        assertEquals(url, shadowOf(view).lastLoadedUrl)
        assertNotSame(null, view)
    }
}
