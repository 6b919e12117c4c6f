// Stand-in for the Google Mobile Ads SDK.
package adsdk;

public abstract class FullScreenCallbackBase {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdFailure failure) {
    }
}
