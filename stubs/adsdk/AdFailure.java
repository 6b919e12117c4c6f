// Stand-in for the Google Mobile Ads SDK.
package adsdk;

public final class AdFailure {
    public final int code;
    public final String message;

    public AdFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
