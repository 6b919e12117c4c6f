/*
 * Declares the state type that controllers share, its no-state value and the per-item listener;
 * none of the three holds data of its own.
 */
package app.flow

import models.TrackedItem

/** A controller's state; [DefaultState] stands for none. */
interface State

object DefaultState : State

/** Gets each distinct combined state of the controllers that apply to an item. */
fun interface StateListener {
    fun onStateChanged(item: TrackedItem, state: State)
}
