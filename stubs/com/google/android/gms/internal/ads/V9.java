// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import adconfig.WebViewConfig;
import android.content.Context;
import sizing.SizeSpec;
import util.WebViewParams;

/** Web view factory. */
public final class V9 {
    public static Ng g(SizeSpec size, WebViewConfig config, WebViewParams params, Context context, E6 e6,
            Object a, v8 extras, Object b, vn vn, np np, Object c, Object d, vt vt, String s,
            boolean x, boolean y) {
        return new Ng(context);
    }
}
