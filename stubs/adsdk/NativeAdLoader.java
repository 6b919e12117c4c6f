// Stand-in for the Google Mobile Ads SDK.
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.nb;
import java.util.ArrayList;

public final class NativeAdLoader {
    public final Context context;
    public final Service service = new Service();
    private final AdLoaderBuilder builder;

    NativeAdLoader(AdLoaderBuilder builder) {
        this.builder = builder;
        this.context = builder.context;
    }

    public final class Service {
        /** Loads: on the main thread, one ad goes to the builder's native-ad listeners. */
        public void c0(Object requestParcel) throws RemoteException {
            new Handler(Looper.getMainLooper()).post(() -> {
                NativeAd ad = new NativeAd(builder.events);
                for (nb listener : new ArrayList<>(builder.b.list)) {
                    listener.onNativeAdLoaded(ad);
                }
            });
        }
    }
}
