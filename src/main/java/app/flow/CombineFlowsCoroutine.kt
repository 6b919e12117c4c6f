package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the first state that differs from [DefaultState], or [DefaultState] when none does.
 */
suspend fun combineFlows(flow: FlowCollector<Any?>, vararg flows: State?) {

    // Earlier states win. For (DefaultState, A, B), A is emitted.
    flow.emit(flows.firstOrNull {
        it != DefaultState
    } ?: DefaultState)
}
