// Stand-in for the Google Mobile Ads SDK.
package nativead;

import adsdk.VideoSettings;

/** Native ad options. */
public final class NativeOptions {
    public VideoSettings videoSettings;
    public int placement;

    public NativeOptions() {
    }

    public NativeOptions(NativeOptions from) {
        this.videoSettings = from.videoSettings;
        this.placement = from.placement;
    }
}
