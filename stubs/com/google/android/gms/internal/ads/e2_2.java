// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

/** Video options builder. */
public final class e2_2 {
    public boolean a;
    public boolean b;
}
