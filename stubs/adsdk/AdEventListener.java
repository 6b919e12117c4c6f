// Stand-in for the Google Mobile Ads SDK.
package adsdk;

public abstract class AdEventListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToLoad(AdFailure failure) {
    }

    public void onAdShown() {
    }
}
