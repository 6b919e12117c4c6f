// Stand-in for the Google Mobile Ads SDK.
package adtasks;

import adclient.RequestData;
import adclient.RequestParcels;
import adsdk.NativeAdLoader;
import adutil.AdLog;
import android.os.RemoteException;

/** Runs a native ad load (off the main thread). */
public final class LoadTask implements Runnable {
    private final NativeAdLoader loader;
    private final RequestData request;

    public LoadTask(NativeAdLoader loader, RequestData request, int kind, boolean b) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.service.c0(RequestParcels.create(loader.context, request));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }
}
