// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import adsdk.AdLoaderBuilder;
import android.content.Context;

public final class u1 {
    public static AdLoaderBuilder c_2(Context context, String adUnitId) {
        return new AdLoaderBuilder(context);
    }
}
