/*
 * Reacts to the guide drawn over the toolbar's StatusWapp item and passes its taps and dismissals
 * on to the activity.
 */
package listeners

import com.getkeepsafe.taptargetview.TapTargetView
import com.veltaza.quickwapp.R
import com.veltaza.quickwapp.view.MainActivity

/** Kind 15 listens to the guide: a tap on the target acts as the StatusWapp menu item. */
class ActivityListener(val kind: Int, val activity: MainActivity) : TapTargetView.Listener() {

    override fun onTargetClick(view: TapTargetView) {
        // The base call dismisses the guide, which triggers onTargetDismissed and so marks the
        // icon shown.
        super.onTargetClick(view)
        // Runs the item's action as if the user had picked it from the menu.
        activity.binding.toolbar.menu.performIdentifierAction(R.id.menu_statuswapp, 0)
    }

    // Any dismissal, by the user or not, marks the icon shown so the guide is not offered again.
    override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
        activity.markIconShown()
    }
}
