// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class E1 {
    public static final E1 l_2 = new E1();

    public void i(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
