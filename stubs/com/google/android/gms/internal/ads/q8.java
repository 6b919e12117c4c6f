// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import future.ResultFuture;

/** Future of a web view's load; Ug completes it with the view. */
public final class q8 extends ResultFuture {
    public q8(Ng view) {
    }
}
