/*
 * Declares controllers, each of which gives its current state as a StateFlow and says which items
 * it applies to, and the ordered list that holds them.
 */
package registry

import app.flow.State
import kotlinx.coroutines.flow.StateFlow
import models.TrackedItem

/** The controllers whose states filterAds combines. */
class ControllerRegistry(val controllers: List<Controller>)

/** One source of state, taking part only for the items it applies to. */
interface Controller {
    val state: StateFlow<State>

    fun isApplicable(item: TrackedItem): Boolean
}
