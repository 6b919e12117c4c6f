// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import adclient.VideoControllerStub;

/** Holds an ad's video controller (may be null). */
public final class Ol {
    private final VideoControllerStub controller;

    public Ol(VideoControllerStub controller) {
        this.controller = controller;
    }

    public VideoControllerStub X() {
        return controller;
    }
}
