/*
 * Flow collector that ignores each emitted value and calls AdsManager.awaitReady for it. It passes
 * COROUTINE_SUSPENDED back when that call suspends, so the emitter waits for the call to finish.
 */
package app.ads;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StateWaiter implements FlowCollector {
   public static final StateWaiter instance = new StateWaiter();

   @Override
   public final Object emit(Object value, Continuation continuation) {
      Object result = AdsManager.awaitReady(continuation);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
