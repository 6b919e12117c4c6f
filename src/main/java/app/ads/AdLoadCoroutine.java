/*
 * Suspend lambda that starts one native ad load. It builds a loader from
 * AdsManager.nativeAdBuilder and a request carrying a test device id. It then hands the load
 * either to a background executor or to a direct call on the loader's service.
 * AdsManager.awaitReady runs it on the main dispatcher through withContext. Any exception in
 * building or loading is swallowed and only leaves a debug log line.
 */
package app.ads;

import adclient.ClientRegistry;
import adclient.RequestData;
import adclient.RequestDataBuilder;
import adclient.RequestParcels;

import adsdk.AdLoaderBuilder;
import adsdk.NativeAdLoader;

import adtasks.LoadTask;

import adutil.AdExecutors;
import adutil.AdLog;

import android.content.Context;
import android.os.RemoteException;

import kotlin.Unit;

import com.google.android.gms.internal.ads.F9;
import com.google.android.gms.internal.ads.fa;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

public final class AdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public AdLoadCoroutine(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // A fresh instance is made through create and its body runs once with Unit. invokeSuspend
      // never returns COROUTINE_SUSPENDED, so Unit is always the result.
      AdLoadCoroutine coroutine = (AdLoadCoroutine)create(scope, (Continuation)completion);
      coroutine.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The scope value is ignored. Arity 2 matches the Function2 contract.
      return new AdLoadCoroutine(2, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resume value carries a failure, following the Kotlin coroutine convention.
      ResultKt.throwOnFailure(result);

      try {
         AdLoaderBuilder builder = AdsManager.nativeAdBuilder;
         // An unset builder throws UninitializedPropertyAccessException, which the outer catch
         // turns into a debug log line.
         if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nativeAdBuilder");
            throw null;
         }

         NativeAdLoader loader = builder.build();
         RequestDataBuilder requestBuilder = new RequestDataBuilder();
         requestBuilder.testDevices.add("YOUR_TEST_DEVICE_ID");
         RequestData request = new RequestData(requestBuilder);
         Context context = loader.context;
         F9.a(context);
         // When both flags are on, the request is handed to the background executor
         if ((Boolean)fa.c.v() && (Boolean)ClientRegistry.INSTANCE.flags.a(F9.oc)) {
            AdExecutors.background.execute(new LoadTask(loader, request, 17, false));
         } else {
            try {
               // A RemoteException from the service is logged here and never reaches the outer
               // catch.
               loader.service.c0(RequestParcels.create(context, request));
            } catch (RemoteException e) {
               AdLog.error("Failed to load ad.", e);
            }
         }
      } catch (Exception e) {
         // Mask 6 has bit 2 set, so the event is dropped and only the debug line is written.
         AdsManager.logEventDefault(null, 6);
      }

      return Unit.INSTANCE;
   }
}
