// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import adload.LoadCallback;
import adsdk.AdRequestInfo;
import adsdk.FullScreenCallbackBase;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** App-open ad. */
public final class Y7 {
    public final Holder b = new Holder();

    public static final class Holder {
        public FullScreenCallbackBase v;
    }

    /** Loads an ad: delivers a new one to cb on the main thread. */
    public static void a(Context ctx, String unitId, AdRequestInfo req, LoadCallback cb) {
        new Handler(Looper.getMainLooper()).post(() -> cb.onAdLoaded(new Y7()));
    }

    /** Shows the ad: reports it shown, then dismissed. */
    public void b(Activity activity) {
        // Nothing is displayed and dismissal follows at once, whereas a real app-open ad stays up
        // until closed.
        FullScreenCallbackBase callback = b.v;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
