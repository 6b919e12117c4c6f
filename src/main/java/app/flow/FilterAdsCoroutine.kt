package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import controllers.ControllerFlowBlock
import models.TrackedItem
import registry.ControllerRegistry

/**
 * Combines the states of every controller that applies to [item] and reports
 * each distinct combined state to [listener].
 */
suspend fun ControllerRegistry.filterAds(
    item: TrackedItem, listener: StateListener
) {
    // Only controllers whose isApplicable returns true for item take part.
    val matching = controllers.filter { it.isApplicable(item) }
    val flows = matching.map { controller ->
        callbackFlow(ControllerFlowBlock(controller, null))
    }
    val merged: Flow<Any?> = MergedFlow(0, flows.toList().toTypedArray<Flow<*>>())
    // A StateFlow already drops repeated values, so only other flows go through distinctUntilChanged.
    val distinct = if (merged !is StateFlow<*>) merged.distinctUntilChanged() else merged
    // Each state reaches the listener together with item through mode 0.
    distinct.collect(CollectorWrapper(listener, 0, item))
}
