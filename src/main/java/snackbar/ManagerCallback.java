/*
 * Adds or removes one snackbar's view on its parent and reports each step to SnackbarCoordinator,
 * which times the shown snackbar and promotes the next one after a dismissal.
 */
package snackbar;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import util.SnackbarCoordinator;

/** What SnackbarCoordinator calls to show or dismiss one snackbar. */
public final class ManagerCallback {
    public final SnackbarWidget snackbar;

    public ManagerCallback(SnackbarWidget snackbar) {
        this.snackbar = snackbar;
    }

    public final void show() {
        // A view that already has a parent is not added again, since addView would throw.
        if (snackbar.view.getParent() == null) {
            snackbar.parent.addView(snackbar.view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        // The coordinator starts a timeout only if this callback belongs to its current record.
        SnackbarCoordinator.getInstance().onShown(this);
    }

    public final void dismiss(int event) {
        snackbar.parent.removeView(snackbar.view);
        // The anchor listener is released together with the view, so it stops adjusting a removed
        // snackbar.
        if (snackbar.anchor != null) {
            snackbar.anchor.detach();
        }
        SnackbarCoordinator.getInstance().onDismissed(this);
    }
}
