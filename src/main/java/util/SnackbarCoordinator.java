/*
 * Keeps at most two records, current on screen and next waiting, and times out the shown one
 * through a handler on the main looper. ManagerCallback reports each show and dismissal back: a
 * show starts the timeout, and a dismissal promotes next. Records hold their callbacks weakly, so
 * a snackbar that has been collected is skipped instead of shown.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import snackbar.ManagerCallback;
import snackbar.SnackbarRecord;

/**
 * Shows one snackbar at a time: current is on screen, next waits until current is dismissed or
 * times out. Callers read and change the records under lock.
 */
public final class SnackbarCoordinator {
    private static SnackbarCoordinator instance;

    public final Object lock = new Object();
    /**
     * Timeout messages carry their record as obj, so removing messages by that record cancels only
     * its own pending timeout.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::onTimeout);
    public SnackbarRecord current;
    public SnackbarRecord next;

    /**
     * Synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized SnackbarCoordinator getInstance() {
        if (instance == null) {
            instance = new SnackbarCoordinator();
        }
        return instance;
    }

    public final boolean isCurrent(ManagerCallback callback) {
        // Compares by identity against the weakly held callback; a callback that has been
        // collected never matches.
        return current != null && current.callback.get() == callback;
    }

    /** Dismisses the record after its duration; an indefinite one never times out. */
    public final void scheduleTimeout(SnackbarRecord record) {
        // Any earlier timeout for the record is dropped first, so rescheduling restarts the clock
        // instead of adding a second timeout.
        handler.removeCallbacksAndMessages(record);
        if (record.duration != Snackbar.LENGTH_INDEFINITE) {
            // The delay is the duration in milliseconds: a record of 2750 is dismissed 2.75 s
            // after this call.
            handler.sendMessageDelayed(Message.obtain(handler, 0, record), record.duration);
        }
    }

    /** False when the record's snackbar is gone, so there is nothing to dismiss. */
    public final boolean cancelRecord(SnackbarRecord record, int event) {
        ManagerCallback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /**
     * Called under lock from onDismissed; if next's callback has been collected, both slots end up
     * empty and nothing is shown.
     */
    public final void showNext() {
        if (next != null) {
            current = next;
            next = null;
            ManagerCallback callback = current.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                current = null;
            }
        }
    }

    public final void onShown(ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    public final void onDismissed(ManagerCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current = null;
                showNext();
            }
        }
    }

    private boolean onTimeout(Message message) {
        synchronized (lock) {
            SnackbarRecord record = (SnackbarRecord) message.obj;
            // A message for a record that is neither current nor next is stale and is ignored.
            if (record == current || record == next) {
                cancelRecord(record, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT);
            }
        }
        // Returning true tells the handler that the message was handled here.
        return true;
    }
}
