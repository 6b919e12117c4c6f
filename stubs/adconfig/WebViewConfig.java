// Stand-in for the Google Mobile Ads SDK.
package adconfig;

public class WebViewConfig {
}
