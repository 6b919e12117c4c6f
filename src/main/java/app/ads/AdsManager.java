package app.ads;

import adsdk.AdLoaderBuilder;
import adsdk.NativeAdLoader;
import adsdk.VideoSettings;

import analytics.AnalyticsEvent;

import android.os.Bundle;

import basics.Unit;

import channels.BufferOverflow;

import com.google.android.gms.internal.ads.Cd;
import com.google.android.gms.internal.ads.e2_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import coroutine.CoroutineBuilders;
import coroutine.RootJob;

import coroutines.Continuation;

import dispatch.MainDispatcherLoader;

import flow.ReadonlySharedFlow;
import flow.ReadonlyStateFlow;
import flow.SharedFlowImpl;
import flow.StateFlowImpl;

import intrinsics.CoroutineSingletons;

import jvm.Intrinsics;

import log.Log;

import logging.LogTree;

import nativead.NativeOptions;

import scheduling.IoDispatcher;

import shared.SharedState;

/**
 * All state is static and shared by every caller; nativeAdBuilder must be assigned before
 * requestLoad or any ad callback runs.
 */
public final class AdsManager {
   public static AdLoaderBuilder nativeAdBuilder;
   public static FirebaseAnalytics analytics;
   public static final NativeOptions requestConfig;
   public static final ReadonlySharedFlow stateMachine;
   public static final ReadonlyStateFlow stateCollector;
   public static final StateFlowImpl stateStore;
   public static final SharedFlowImpl stateFlow;
   public static boolean canReload;
   public static Cd pendingAd;

   static {
      e2_2 videoOptionsBuilder = new e2_2();
      videoOptionsBuilder.a = true;
      videoOptionsBuilder.b = true;
      VideoSettings videoSettings = new VideoSettings(videoOptionsBuilder);
      NativeOptions optionsBuilder = new NativeOptions();
      optionsBuilder.videoSettings = videoSettings;
      optionsBuilder.placement = 0;
      requestConfig = new NativeOptions(optionsBuilder);
      // Starts true so that the first failed load gets its single retry.
      canReload = true;
      BufferOverflow overflow = BufferOverflow.SUSPEND;
      // Loaders from requestLoad flow through here to the collector launched below.
      stateFlow = new SharedFlowImpl(0, overflow);
      stateMachine = new ReadonlySharedFlow(stateFlow);
      // Starts in INITIAL, where awaitReady does not load anything.
      stateStore = new StateFlowImpl(LoadState.INITIAL);
      stateCollector = new ReadonlyStateFlow(stateStore);
      RootJob job = new RootJob();
      // Collects emitted loaders on the IO dispatcher
      CoroutineBuilders.launch(CoroutineBuilders.scopeOf(SharedState.plus(job, IoDispatcher.INSTANCE)), null, new LoaderCollectCoroutine(2, null), 3);
   }

   /**
    * Reads the current state without waiting; in INITIAL it returns Unit at once, otherwise it
    * runs AdLoadCoroutine on the main dispatcher.
    */
   public static Object awaitReady(Continuation continuation) {
      Object state = stateCollector.delegate.getValue();
      Unit unit = Unit.INSTANCE;
      if (state != LoadState.INITIAL) {
         Object result = CoroutineBuilders.withContext(MainDispatcherLoader.dispatcher, new AdLoadCoroutine(2, null), continuation);
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }
      }
      return unit;
   }

   /**
    * A null event writes only the debug line. This reads SharedState.analytics, not this class's
    * analytics field; when that is null the event is dropped with a warning.
    */
   public static void logEvent(AnalyticsEvent event, Bundle params) {
      LogTree tree = Log.tree;
      tree.tag("AdsManager");
      LogTree.debug();
      if (event != null) {
         FirebaseAnalytics firebaseAnalytics = SharedState.analytics;
         if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event.eventName, params);
         } else {
            tree.tag("EventsTracker");
            LogTree.warning();
         }
      }

   }

   /**
    * Bit 2 of the mask clears the event: mask 4 logs it, while mask 6 (6 & 2 = 2) logs nothing.
    */
   public static void logEventDefault(AnalyticsEvent event, int mask) {
      if ((mask & 2) != 0) {
         event = null;
      }

      logEvent(event, (Bundle)null);
   }

   /**
    * Throws when nativeAdBuilder is unset, and the FullScreenCallback callers do not catch it.
    */
   public static final void requestLoad() {
      AdLoaderBuilder builder = nativeAdBuilder;
      if (builder == null) {
         Intrinsics.throwUninitializedPropertyAccessException("nativeAdBuilder");
         throw null;
      } else {
         NativeAdLoader loader = builder.build();
         // tryEmit never suspends, so this can be called from SDK callbacks.
         stateFlow.tryEmit(loader);
      }
   }
}
