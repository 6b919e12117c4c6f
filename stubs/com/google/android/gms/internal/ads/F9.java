// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class F9 {
    /** Flag key for the background-load flag. */
    public static final Object oc = new Object();

    /** Flag setup; nothing to do here. */
    public static void a(Context context) {
    }
}
