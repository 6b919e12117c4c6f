// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.webkit.WebView;

/** Ad web view; f0().B hears when a page has loaded. */
public class Ng extends WebView {
    private final Client client = new Client();

    public Ng(Context context) {
        super(context);
    }

    public Client f0() {
        return client;
    }

    /** Reports the page as loaded as soon as loading has started (no real page loads here). */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        LoadListener listener = client == null ? null : client.B;
        if (listener != null) {
            listener.a(this);
        }
    }

    public static final class Client {
        public LoadListener B;
    }

    public interface LoadListener {
        void a(Ng view);
    }
}
