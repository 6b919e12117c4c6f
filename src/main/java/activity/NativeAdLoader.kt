/*
 * Prepares native ad loading for this activity. It stores a Firebase Analytics instance on
 * AdsManager, builds a loader whose listener fills the given template view, applies the shared
 * native options and a full-screen callback, and publishes the loader.
 */
package activity

import android.os.RemoteException
import app.ads.AdsManager
import app.ads.FullScreenCallback
import app.ads.LoadState
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.internal.ads.E1
import com.google.android.gms.internal.ads.nb
import com.google.android.gms.internal.ads.u1
import com.google.firebase.analytics.FirebaseAnalytics
import com.veltaza.quickwapp.view.MainActivity
import lambdas.TemplateViewLambda

/**
 * Builds the native ad loader that fills [templateView] and marks the ads as ready.
 */
suspend fun MainActivity.loadNativeAdInto(
    templateView: TemplateView) {

    AdsManager.analytics = FirebaseAnalytics.getInstance(this@loadNativeAdInto)
    u1.c_2(
        this@loadNativeAdInto,
        "ca-app-pub-0000000000000000/0000000000"
    ).also {
        try {
            it.b.f3(nb(1, TemplateViewLambda(1, templateView)))
        } catch (e: RemoteException) {
            // A RemoteException here is only logged, so the builder is still stored and READY is
            // still emitted.
            E1.l_2.i("Failed to add google native ad listener", e)
        }
    }.also { builder ->

        builder.c(AdsManager.nativeAdOptions)
        AdsManager.nativeAdBuilder = builder
        builder.b(FullScreenCallback())

        // READY is emitted last, so any collector that sees it finds nativeAdBuilder already set.
        AdsManager.loadState.emit(LoadState.READY)
    }
}
