// Stand-in for the Google Mobile Ads SDK.
package adsdk;

public final class AdRequestInfo {
    public AdRequestInfo(AdRequestBuilder builder) {
    }
}
