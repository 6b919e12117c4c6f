/*
 * A one-method callback that can be written as a Kotlin lambda; ActivityHandler implements it.
 */
package listeners

import app.ads.SessionAd

/** Told when an app-open ad has loaded and been cached. */
fun interface AdReadyListener {
    fun onAdReady(ad: SessionAd)
}
