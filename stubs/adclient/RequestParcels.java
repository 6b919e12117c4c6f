// Stand-in for the Google Mobile Ads SDK.
package adclient;

import android.content.Context;

public final class RequestParcels {
    public static Object create(Context context, RequestData data) {
        return data;
    }
}
