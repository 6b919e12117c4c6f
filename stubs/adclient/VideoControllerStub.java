// Stand-in for the Google Mobile Ads SDK.
package adclient;

import android.os.RemoteException;

public class VideoControllerStub {
    private VideoLifecycleCallbacks callbacks;

    public VideoLifecycleCallbacks getLifecycleCallbacks() throws RemoteException {
        return callbacks;
    }

    public void setLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
