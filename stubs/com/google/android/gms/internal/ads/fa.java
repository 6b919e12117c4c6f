// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public final class fa {
    public static final Flag c = new Flag();

    public static final class Flag {
        public Object v() {
            return Boolean.FALSE;
        }
    }
}
