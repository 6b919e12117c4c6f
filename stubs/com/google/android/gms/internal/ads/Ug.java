// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

/** Completes the future with the web view once its page has loaded. */
public final class Ug implements Ng.LoadListener {
    private final q8 future;

    public Ug(q8 future, int kind) {
        this.future = future;
    }

    @Override
    public void a(Ng view) {
        future.complete(view);
    }
}
