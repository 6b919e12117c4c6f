/*
 * Runs as a suspend-lambda state machine whose body starts one collection and never returns a
 * value. At label 0 it starts the collect. A later resumption either rethrows the failure it
 * carries or ends in KotlinNothingValueException, because a finished collection has no result to
 * give.
 */
package app.ads;

import kotlin.KotlinNothingValueException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The one collector of AdsManager.loadRequestFlow: every loader that requestLoad emits makes
 * StateWaiter wait on AdsManager.awaitReady, which loads the next native ad.
 */
public final class LoaderCollectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set to 1 before collect, so a resumption after suspending skips the start and cannot collect
    * twice.
    */
   public int label;

   public LoaderCollectCoroutine(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call builds a fresh instance through create, so every run has its own label starting
      // at 0.
      return ((LoaderCollectCoroutine)create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The argument is not kept, since the lambda captures nothing.
      return new LoaderCollectCoroutine(2, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A resumption that carries a failure, such as cancellation, is rethrown here before label
      // is read.
      ResultKt.throwOnFailure(result);
      if (this.label == 0) {
         this.label = 1;
         // A shared flow never completes, so collect only returns by suspending or throwing.
         if (AdsManager.loadRequestFlow.collect(StateWaiter.instance, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         }
      }
      throw new KotlinNothingValueException();
   }
}
