// Stand-in for the Google Mobile Ads SDK.
package adsdk;

import android.content.Context;
import android.os.RemoteException;
import com.google.android.gms.internal.ads.nb;
import java.util.ArrayList;
import java.util.List;
import nativead.NativeOptions;

/** Native ad loader builder; its loaders deliver to the listeners held here. */
public final class AdLoaderBuilder {
    public final Context context;
    public final Listeners b = new Listeners();
    AdEventListener events;

    public AdLoaderBuilder(Context context) {
        this.context = context;
    }

    public static final class Listeners {
        final List<nb> list = new ArrayList<>();

        public void f3(nb listener) throws RemoteException {
            list.add(listener);
        }
    }

    public void c(NativeOptions options) {
    }

    public void b(AdEventListener listener) {
        events = listener;
    }

    public NativeAdLoader build() {
        return new NativeAdLoader(this);
    }

    /** Releases: drops the listeners, so pending loads deliver nothing. */
    public void j() {
        b.list.clear();
        events = null;
    }
}
