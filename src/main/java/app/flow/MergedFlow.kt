package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow
import lambdas.CollectorLambda

/**
 * Mode 0 combines an array of state flows, mode 1 forwards another flow through
 * [CollectorLambda], any other mode runs a collecting block.
 */
class MergedFlow(val mode: Int, val source: Any?) : Flow<Any?> {

    /**
     * This constructor always uses mode 2, so the block is run through flow { }.
     */
    constructor(onCollect: suspend FlowCollector<Any?>.() -> Unit) : this(2, onCollect)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                val flows = source as Array<Flow<State>>
                // Nothing is emitted until every combined flow has emitted at least once.
                combineTransform<State, Any?>(*flows) { states ->
                    combineFlows(this, *states)
                }.collect(collector)
            }
            1 -> (source as Flow<Any?>).collect(CollectorLambda(2, collector))
            else -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        }
    }
}
