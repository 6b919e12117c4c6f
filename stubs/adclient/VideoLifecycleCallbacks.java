// Stand-in for the Google Mobile Ads SDK.
package adclient;

import android.os.RemoteException;

public interface VideoLifecycleCallbacks {
    void onVideoStart() throws RemoteException;

    void onVideoPause() throws RemoteException;

    void onVideoEnd() throws RemoteException;
}
