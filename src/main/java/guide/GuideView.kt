package guide

import android.content.Context
import android.view.ViewGroup
import android.view.ViewManager
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.veltaza.quickwapp.R

/** The guide: a tap target on the toolbar's StatusWapp item, drawn over [parent] as [config] says. */
class GuideView(
    context: Context,
    parent: ViewManager,
    boundingParent: ViewGroup?,
    config: GuideConfig,
    listener: Listener?
) : TapTargetView(
    context, parent, boundingParent,
    TapTarget.forToolbarMenuItem(config.toolbar, R.id.menu_statuswapp, config.title)
        .targetRadius(config.size)
        .cancelable(config.cancelable)
        .outerCircleColor(config.colorRes)
        .outerCircleAlpha(config.alpha),
    listener
)
