/*
 * Pairs a duration with a weak reference to a snackbar's callback, so a queued record does not
 * keep a dropped snackbar alive.
 */
package snackbar;

import java.lang.ref.WeakReference;

/** A queued or shown snackbar with its duration in milliseconds; an indefinite one never times out. */
public final class SnackbarRecord {
    public int duration;
    public final WeakReference<ManagerCallback> callback;

    public SnackbarRecord(int duration, ManagerCallback callback) {
        this.duration = duration;
        this.callback = new WeakReference<>(callback);
    }
}
