// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import future.ResultFuture;

public interface DC {
    ResultFuture a_4() throws Vg;
}
