/*
 * Prepares the ads once the main activity is set up, then signals that it is ready.
 */
package com.veltaza.quickwapp.view

import activity.initAds
import activity.loadNativeAdInto
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import session.SessionStore
import java.util.UUID

object AdsBootstrap {
    /** Starts a new ad session, builds the native ad loader and follows the ad state in [activity]. */
    suspend fun init(activity: MainActivity, onReady: () -> Unit) {
        // Each init gets a new random id, so limits kept per session, such as one app-open ad,
        // start over.
        SessionStore.sessionId = UUID.randomUUID().toString()
        activity.loadNativeAdInto(activity.binding.templateView)
        activity.lifecycleScope.launch { activity.initAds() }
        // Called at once, while initAds keeps running in the launched coroutine, which is tied to
        // the activity's lifecycle.
        onReady()
    }
}
