/*
 * Tests filterAds, MergedFlow and CollectorWrapper with small controllers and fixed flows. Each
 * test runs in runBlocking. The filterAds test collects in a launched job, reads the reports from
 * a channel and cancels the job at the end.
 */
package app.flow

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import models.TrackedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import registry.Controller
import registry.ControllerRegistry
import kotlin.jvm.internal.Ref

/** Under Robolectric: kotlinx.coroutines looks for android.os.Build, which a plain JVM can't load. */
@RunWith(RobolectricTestRunner::class)
class FlowTest {

    /**
     * Two extra states besides DefaultState, compared by identity.
     */
    private object Loading : State
    private object Failed : State

    /**
     * A controller whose applicability is fixed and whose state the test sets directly.
     */
    private class Switch(private val applies: Boolean) : Controller {
        override val state = MutableStateFlow<State>(DefaultState)
        override fun isApplicable(item: TrackedItem) = applies
    }

    @Test
    fun filterAdsReportsEachDistinctCombinedState() = runBlocking {
        val first = Switch(true)
        val second = Switch(true)
        // Never applies to item, so its states must not reach the listener.
        val other = Switch(false)
        val item = object : TrackedItem {}
        // Unlimited capacity, so trySend from the listener never fails for lack of room.
        val seen = Channel<State>(Channel.UNLIMITED)
        val job = launch {
            ControllerRegistry(listOf(first, other, second)).filterAds(item) { at, state ->
                assertSame(item, at)
                seen.trySend(state)
            }
        }
        // The two-second bound turns a missing report into a failure instead of a hang.
        suspend fun next() = withTimeout(2000) { seen.receive() }

        // The first report comes before any change, while every controller is at DefaultState.
        assertSame(DefaultState, next())
        second.state.value = Loading
        assertSame(Loading, next())
        first.state.value = Failed
        assertSame(Failed, next())
        // other does not apply, so this change alone is not reported; the next report follows
        // first's return to DefaultState, which leaves second's Loading.
        other.state.value = Loading
        first.state.value = DefaultState
        assertSame(Loading, next())
        // The combined state stays Loading, so nothing is reported.
        first.state.value = Loading
        // No report here either, because first still holds Loading.
        second.state.value = DefaultState
        first.state.value = DefaultState
        assertSame(DefaultState, next())
        // Nothing extra was queued, so each step above produced only the reports already checked.
        assertNull(seen.tryReceive().getOrNull())
        // The collection has no end of its own, so the job is cancelled to let runBlocking return.
        job.cancel()
    }

    @Test
    fun mergedFlowForwardsOrRunsItsBlock() = runBlocking {
        // Built from a flow, it re-emits that flow's items in order.
        assertEquals(listOf(1, 2), MergedFlow(1, flowOf(1, 2)).toList())
        // Built from a block, it emits what the block emits.
        assertEquals(listOf(3), MergedFlow { emit(3) }.toList())
    }

    @Test
    fun collectorWrapperRecordsFailuresAndStopsOnThePredicate() = runBlocking {
        val failure = IllegalStateException("downstream")
        val recorded = Ref.ObjectRef<Throwable>()
        val failing = FlowCollector<Any?> { throw failure }
        assertThrows(IllegalStateException::class.java) {
            // The inner runBlocking lets assertThrows, which takes a plain function, run the
            // suspending collect.
            runBlocking { flowOf(1).collect(CollectorWrapper(failing, 1, recorded)) }
        }
        // The wrapper records the very exception it let through, which is checked by identity.
        assertSame(failure, recorded.element)

        val taken = mutableListOf<Any?>()
        val below3: suspend (Any?) -> Boolean = { (it as Int) < 3 }
        // The predicate passes 1 and 2, then 3 fails it and collect ends with AbortFlowException,
        // so the final 1 is never taken.
        assertThrows(AbortFlowException::class.java) {
            runBlocking { flowOf(1, 2, 3, 1).collect(CollectorWrapper(below3, 2, FlowCollector<Any?> { taken += it })) }
        }
        assertEquals(listOf(1, 2), taken)
    }
}
