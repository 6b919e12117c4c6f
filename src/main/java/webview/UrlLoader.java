/*
 * Holds eight untyped fields that three constructors fill from different argument lists: one
 * taking a URL, one taking strings and a list, and one taking work-related objects. a_4 casts the
 * fields back to the types the first constructor stores, so it needs an instance built that way.
 * On instances from the other constructors those casts fail with ClassCastException.
 */
package webview;

import adconfig.WebViewConfig;
import adservices.AdServices;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.internal.ads.DC;
import com.google.android.gms.internal.ads.E6;
import com.google.android.gms.internal.ads.Ng;
import com.google.android.gms.internal.ads.Ug;
import com.google.android.gms.internal.ads.V9;
import com.google.android.gms.internal.ads.Vg;
import com.google.android.gms.internal.ads.np;
import com.google.android.gms.internal.ads.q8;
import com.google.android.gms.internal.ads.v8;
import com.google.android.gms.internal.ads.vn;
import com.google.android.gms.internal.ads.vt;

import extras.WorkExtras;
import future.ResultFuture;
import sizing.SizeSpec;
import util.SiteInfo;
import util.TaskRunner;
import util.WebViewParams;
import util.WorkRecord;
import work.WorkSettings;

import java.util.ArrayList;

// The fields hold different kinds of values depending on the constructor used.
public final class UrlLoader implements DC {
    public final Object context;
    /**
     * payload is the only non-final field; depending on the constructor, it holds the URL, a
     * SiteInfo or a new WorkExtras.
     */
    public Object payload;
    public final Object client;
    public final Object config;
    public final Object settings;
    public final Object callbacks;
    public final Object listener;
    public final Object options;

    public UrlLoader(Context context, E6 client, WebViewConfig config, WebViewParams settings, np callbacks, vt listener, vn options, String url) {
        this.context = context;
        this.client = client;
        this.config = config;
        this.settings = settings;
        this.callbacks = callbacks;
        this.listener = listener;
        this.options = options;
        this.payload = url;
    }

    // Creates a web view, links its load callback to the returned future and starts loading the URL.
    @Override
    public ResultFuture a_4() throws Vg {
        AdServices services = AdServices.instance;
        V9 webViewFactory = services.webViewFactory;
        SizeSpec size = new SizeSpec(0, 0, 0);
        v8 extras = new v8();
        // The empty string, the false flags and the null arguments are fixed for every call; only
        // the fields from the first constructor vary.
        Ng webView = V9.g(size, (WebViewConfig) config, (WebViewParams) settings, (Context) context, (E6) client, null, extras, null, (vn) options, (np) callbacks, null, null, (vt) listener, "", false, false);

        q8 future = new q8(webView);

        // The callback is attached before loadUrl, so it is already in place when loading starts.
        webView.f0().B = new Ug(future, 0);

        webView.loadUrl((String) payload);
        // The future is returned while loading may still be running; this method does not wait for
        // it.
        return future;
    }

    public UrlLoader(
        String clientOptions,
        String useHiddenWebView,
        ArrayList userAgents,
        String viewportScales,
        String apkDownloadUrl,
        String touchEnabledUrls,
        String siteName,
        SiteInfo interactiveSiteType) {

            // Arguments land in fields by position rather than by name: clientOptions in context,
            // useHiddenWebView in client, userAgents in options, viewportScales in config and
            // interactiveSiteType in payload.
            this.context = clientOptions;
            this.client = useHiddenWebView;
            this.options = userAgents;
            this.config = viewportScales;
            this.settings = apkDownloadUrl;
            this.callbacks = touchEnabledUrls;
            this.listener = siteName;
            this.payload = interactiveSiteType;
    }

    public UrlLoader(
        Context context,
        WorkSettings workSettings,
        TaskRunner taskRunner,
        WorkHandler workHandler,
        WorkDatabase workDatabase,
        WorkRecord workRecord,
        ArrayList items) {

            this.payload = new WorkExtras(4);
            // Only the application context is kept, so the loader does not hold on to the caller's
            // context.
            this.context = context.getApplicationContext();
            this.config = taskRunner;
            this.client = workHandler;
            this.settings = workSettings;
            this.callbacks = workDatabase;
            this.listener = workRecord;
            this.options = items;
    }
}
