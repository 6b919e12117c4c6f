// Stand-in for the Google Mobile Ads SDK.
package adservices;

import com.google.android.gms.internal.ads.V9;

public final class AdServices {
    public static final AdServices instance = new AdServices();
    public final V9 webViewFactory = new V9();
}
