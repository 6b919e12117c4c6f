package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import models.TrackedItem

/**
 * Mode 0 reports states to a listener, mode 1 forwards values and records a failure,
 * any other mode forwards values while the predicate holds.
 */
class CollectorWrapper(val target: Any?, val mode: Int, val extra: Any?) :
    FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> (target as StateListener).onStateChanged(extra as TrackedItem, value as State)
            1 -> try {
                (target as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                (extra as Ref.ObjectRef<Throwable>).element = e
                // The failure is recorded before rethrowing, so the exception still reaches the
                // caller.
                throw e
            }
            else -> if ((target as suspend (Any?) -> Boolean)(value)) {
                (extra as FlowCollector<Any?>).emit(value)
            } else
                throw AbortFlowException(this)
        }
    }
}

/** Thrown by mode 2 when the predicate fails, to stop the collection; [owner] is the wrapper. */
class AbortFlowException(val owner: Any) : CancellationException("Flow was aborted")
