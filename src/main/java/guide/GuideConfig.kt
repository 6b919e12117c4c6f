/*
 * Holds the settings GuideView reads when it builds its tap target; apart from toolbar and title,
 * each one can be changed before the view is made.
 */
package guide

import androidx.appcompat.widget.Toolbar

/**
 * How the guide over [toolbar]'s StatusWapp item looks; [size] is the target radius in dp.
 * TapTarget has no switch for [animated], so the guide always animates.
 */
class GuideConfig(val toolbar: Toolbar, val title: String) {
    var size = 44
    var cancelable = true
    var colorRes = 0
    var animated = true
    var alpha = 0.96f
}
