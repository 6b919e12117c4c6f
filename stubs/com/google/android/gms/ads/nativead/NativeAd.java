// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads.nativead;

import adsdk.AdEventListener;

/** A loaded native ad; reports its clicks and impressions to the loader's event listener. */
public class NativeAd {
    private final AdEventListener events;

    public NativeAd(AdEventListener events) {
        this.events = events;
    }

    public String getHeadline() {
        // Fixed text; the SDK gives the loaded ad's own headline.
        return "Stand-in ad";
    }

    /** A click on the shown ad. */
    public void performClick() {
        if (events != null) {
            events.onAdClicked();
        }
    }

    /** The ad was shown. */
    public void recordImpression() {
        if (events != null) {
            events.onAdShown();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
