package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the first state that differs from [DefaultState], or [DefaultState] when none does.
 */
suspend fun combineFlows(collector: FlowCollector<Any?>, vararg states: State?) {

    // Earlier states win. For (DefaultState, A, B), A is emitted.
    collector.emit(states.firstOrNull {
        it != DefaultState
    } ?: DefaultState)
}
