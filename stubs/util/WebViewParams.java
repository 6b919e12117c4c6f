// Stand-in for the Google Mobile Ads SDK.
package util;

public class WebViewParams {
}
