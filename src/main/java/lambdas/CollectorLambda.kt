/*
 * Routes flow values by kind: load states set the ad template's visibility, and any other value is
 * handed to another collector.
 */
package lambdas

import android.view.View
import app.ads.LoadState
import com.veltaza.quickwapp.view.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/** Kind 1 shows the activity's template view only while the ads are READY; kind 2 forwards to a collector. */
class CollectorLambda(val kind: Int, val target: Any?) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Every state except READY, whether loading or failed, hides the template with GONE,
            // so it takes up no space.
            1 -> (target as MainActivity).binding.templateView.visibility =
                if (value == LoadState.READY) View.VISIBLE else View.GONE
            else -> (target as FlowCollector<Any?>).emit(value)
        }
    }
}
