/*
 * Serves two click uses from one class, chosen by kind, and casts target and value to what that
 * kind needs.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import com.veltaza.quickwapp.view.MainActivity;

/**
 * Kind 0 runs the snackbar's action listener, then dismisses the snackbar. Kind 1 puts the
 * offered number into the activity's phone field.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object value;

    public ClickHandler(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 runs the action listener before dismissing, so the listener still sees the
        // snackbar on screen; every other kind needs a MainActivity target and a String value, or
        // the casts throw.
        if (this.kind == 0) {
            ((View.OnClickListener) this.value).onClick(view);
            ((SnackbarWidget) this.target).managerCallback.dismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION);
        } else {
            ((MainActivity) this.target).binding.phoneEdit.setText((String) this.value);
        }
    }
}
