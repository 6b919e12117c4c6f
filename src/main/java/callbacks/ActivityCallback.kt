/*
 * Records in the activity's private preferences that the ads greeting was answered, under
 * ads_greeting_displayed.
 */
package callbacks

import android.content.Context
import android.content.DialogInterface
import androidx.core.content.edit
import com.veltaza.quickwapp.view.MainActivity

/** Kind 1 is the greeting's button: the greeting is not shown again. */
class ActivityCallback(val kind: Int, val activity: MainActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The edit extension applies the change when the block ends, so the click does not wait
        // for the write to disk.
        activity.getPreferences(Context.MODE_PRIVATE).edit { putBoolean("ads_greeting_displayed", true) }
    }
}
