/*
 * Keeps the scroll view's bottom padding in step with whatever covers the bottom of the window.
 */
package callbacks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.veltaza.quickwapp.view.MainActivity

/** Kind 3 pads the scroll view's bottom by the keyboard or the system bars, so the form stays above. */
class InsetsListener(val kind: Int, val activity: MainActivity) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Asking for both types gives their union, which takes the larger bottom inset: a 900 px
        // keyboard over 48 px bars gives 900, and 48 once the keyboard closes.
        val bottom = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars()).bottom
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
