// Stand-in for the Google Mobile Ads SDK.
package adload;

import adsdk.AdFailure;

public abstract class LoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdFailure failure) {
    }
}
