/*
 * Wraps the content in a new FrameLayout and keeps what showing it needs: the parent, the
 * accessibility manager, the duration, whether there is an action, and the callback that the
 * coordinator drives.
 */
package snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.ContentViewCallback;

/** A snackbar that ActionHandler builds: its content in a frame that ManagerCallback shows on parent. */
public final class SnackbarWidget {
    /** When either style is missing from the theme, the older content layout is used. */
    public static final int[] STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    public final ViewGroup parent;
    public final FrameLayout view;
    public final AccessibilityManager accessibilityManager;
    /**
     * Field initializers run before the constructor body, so the callback holds this before parent
     * and view are set; it reads them only when the snackbar is shown or dismissed.
     */
    public final ManagerCallback managerCallback = new ManagerCallback(this);
    public int duration;
    public boolean hasAction;
    /**
     * Null unless an anchor is set; ManagerCallback.dismiss detaches it when it is present.
     */
    public AnchorListener anchor;

    public SnackbarWidget(Context context, ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        this.parent = parent;
        // The frame is what ManagerCallback adds to parent, so content itself is never a direct
        // child of parent.
        this.view = new FrameLayout(context);
        this.view.addView(content);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
