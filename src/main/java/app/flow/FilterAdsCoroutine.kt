package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import controllers.ControllerFlowBlock
import models.TrackedItem
import registry.ControllerRegistry

/**
 * Combines the states of every controller that applies to [context] and reports
 * each distinct combined state to [flow].
 */
suspend fun ControllerRegistry.filterAds(
    context: TrackedItem, flow: StateListener
) {
    // Only controllers whose isApplicable returns true for context take part.
    val matching = controllers.filter { it.isApplicable(context) }
    val flows = matching.map { controller ->
        callbackFlow(ControllerFlowBlock(controller, null))
    }
    val merged: Flow<Any?> = MergedFlow(0, flows.toList().toTypedArray<Flow<*>>())
    // A StateFlow already drops repeated values, so only other flows go through distinctUntilChanged.
    val distinct = if (merged !is StateFlow<*>) merged.distinctUntilChanged() else merged
    // Each state reaches the listener together with context through mode 0.
    distinct.collect(CollectorWrapper(flow, 0, context))
}
