// Stand-in for the Google Mobile Ads SDK.
package adsdk;

import com.google.android.gms.internal.ads.e2_2;

public final class VideoSettings {
    public VideoSettings(e2_2 builder) {
    }
}
