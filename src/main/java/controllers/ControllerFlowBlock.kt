/*
 * Relays one controller's states into the producer channel of a callback flow for as long as that
 * flow is collected.
 */
package controllers

import app.flow.State
import kotlinx.coroutines.channels.ProducerScope
import registry.Controller
import kotlin.coroutines.Continuation

/** Sends each state of [controller] into the callback flow that runs this block. */
class ControllerFlowBlock(val controller: Controller, val completion: Continuation<Unit>?) :
    suspend (ProducerScope<State>) -> Unit {

    // A state flow never completes, so the channel stays open while the flow is collected.
    override suspend fun invoke(scope: ProducerScope<State>) {
        // send suspends while the channel buffer is full, so a slow consumer slows this relay
        // instead of losing states.
        controller.state.collect { scope.send(it) }
    }
}
