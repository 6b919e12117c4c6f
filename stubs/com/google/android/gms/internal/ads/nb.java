// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.jvm.functions.Function1;

/** Native-ad listener: hands each ad that arrives to fn. */
public final class nb implements NativeAd.OnNativeAdLoadedListener {
    private final Function1<? super NativeAd, ?> fn;

    public nb(int kind, Function1<? super NativeAd, ?> fn) {
        this.fn = fn;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        fn.invoke(ad);
    }
}
