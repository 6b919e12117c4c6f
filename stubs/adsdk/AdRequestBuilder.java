// Stand-in for the Google Mobile Ads SDK.
package adsdk;

public final class AdRequestBuilder {
    public AdRequestBuilder(int kind) {
    }
}
