/*
 * On each layout pass, sets the snackbar's bottom margin so the snackbar clears the anchor, and
 * adds or drops that layout listener as the observed view attaches to or detaches from a window.
 * detach undoes both registrations on the anchor.
 */
package snackbar;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Keeps the snackbar's bottom edge above the anchor view while the anchor is shown. */
public final class AnchorListener implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
    public final SnackbarWidget snackbar;
    public final View anchorView;

    public AnchorListener(SnackbarWidget snackbar, View anchorView) {
        this.snackbar = snackbar;
        this.anchorView = anchorView;
    }

    @Override
    public final void onGlobalLayout() {
        ViewGroup.LayoutParams params = snackbar.view.getLayoutParams();
        // Only margin params carry a bottom margin, so with any other type the layout is left
        // alone.
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        int margin = 0;
        // A hidden anchor leaves the margin at 0, so the snackbar sits on the parent's bottom
        // edge.
        if (anchorView.isShown()) {
            int[] anchorAt = new int[2];
            int[] parentAt = new int[2];
            anchorView.getLocationInWindow(anchorAt);
            snackbar.parent.getLocationInWindow(parentAt);
            // This is the distance from the anchor's top to the parent's bottom: a parent at y 100
            // with height 800 and an anchor top at 820 give 80, and an anchor below the parent's
            // bottom is clamped to 0.
            margin = Math.max(0, parentAt[1] + snackbar.parent.getHeight() - anchorAt[1]);
        }
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
        // Layout is requested only on a change, because each request brings another global layout,
        // which would call this method again without end.
        if (margins.bottomMargin != margin) {
            margins.bottomMargin = margin;
            snackbar.view.requestLayout();
        }
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Adds itself again on reattach, since a view's tree observer can differ from one window
        // to the next.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public final void detach() {
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        anchorView.removeOnAttachStateChangeListener(this);
    }
}
