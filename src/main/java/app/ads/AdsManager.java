/*
 * Holds shared native-ad state: the loader builder, fixed native options, a retry flag and two
 * flows. requestLoad builds a loader and emits it into loadRequests. A coroutine launched in the
 * static initializer collects that flow on the IO dispatcher. awaitReady runs AdLoadCoroutine on
 * the main dispatcher once loadState is no longer INITIAL. logEvent and logEventDefault send
 * analytics through EventsTracker and write a debug line on each call. nativeAdBuilder must be
 * assigned before any load is requested.
 */
package app.ads;

import adsdk.AdLoaderBuilder;
import adsdk.NativeAdLoader;
import adsdk.VideoSettings;

import analytics.AnalyticsEvent;

import android.os.Bundle;

import kotlin.Unit;

import kotlinx.coroutines.channels.BufferOverflow;

import com.google.android.gms.internal.ads.Cd;
import com.google.android.gms.internal.ads.e2_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

import log.Log;

import logging.LogTree;

import nativead.NativeOptions;

import tracking.EventsTracker;

public final class AdsManager {
   /**
    * While this is null, both requestLoad and AdLoadCoroutine throw
    * UninitializedPropertyAccessException.
    */
   public static AdLoaderBuilder nativeAdBuilder;
   public static FirebaseAnalytics analytics;
   public static final NativeOptions nativeAdOptions;
   public static final SharedFlow loadRequestFlow;
   public static final StateFlow loadStateFlow;
   /**
    * Starts at INITIAL and is exposed read-only as loadStateFlow. awaitReady starts a load only
    * when it holds another value.
    */
   public static final MutableStateFlow loadState;
   public static final MutableSharedFlow loadRequests;
   /**
    * FullScreenCallback clears this after its one retry on a failed load and sets it again when an
    * ad is shown.
    */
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
      nativeAdOptions = new NativeOptions(optionsBuilder);
      canReload = true;
      // Loaders from requestLoad flow through here to the collector launched below. The one
      // buffer slot lets tryEmit hand a loader over while the collector waits.
      loadRequests = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
      loadRequestFlow = FlowKt.asSharedFlow(loadRequests);
      loadState = StateFlowKt.MutableStateFlow(LoadState.INITIAL);
      loadStateFlow = FlowKt.asStateFlow(loadState);
      // Collects emitted loaders on the IO dispatcher
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoaderCollectCoroutine(2, null));
   }

   /**
    * Reads the state without suspending. For INITIAL it returns Unit at once. Otherwise it
    * switches to the main dispatcher to run AdLoadCoroutine and passes COROUTINE_SUSPENDED up, so
    * the caller resumes after that run.
    */
   public static Object awaitReady(Continuation continuation) {
      Object state = loadStateFlow.getValue();
      if (state != LoadState.INITIAL) {
         Object result = BuildersKt.withContext(Dispatchers.getMain(), new AdLoadCoroutine(2, null), continuation);
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }
      }
      return Unit.INSTANCE;
   }

   /**
    * A null event writes only the debug line. This reads EventsTracker.firebaseAnalytics, not this class's
    * analytics field; when that is null the event is dropped with a warning.
    */
   public static void logEvent(AnalyticsEvent event, Bundle params) {
      LogTree tree = Log.tree;
      tree.tag("AdsManager");
      LogTree.debug();
      if (event != null) {
         FirebaseAnalytics firebaseAnalytics = EventsTracker.firebaseAnalytics;
         if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event.eventName, params);
         } else {
            tree.tag("EventsTracker");
            LogTree.warning();
         }
      }

   }

   /**
    * Only bit 2 of the mask matters. Mask 6 (bit 2 set) drops the event and writes only the debug
    * line, while mask 4 (bit 2 clear) sends the event.
    */
   public static void logEventDefault(AnalyticsEvent event, int mask) {
      if ((mask & 2) != 0) {
         event = null;
      }

      logEvent(event, null);
   }

   /**
    * Run on every resume: requests a native ad through the collector launched above, which waits
    * on awaitReady, so no collector is added per resume.
    */
   public static void initialize() {
      requestLoad();
   }

   public static final void requestLoad() {
      AdLoaderBuilder builder = nativeAdBuilder;
      if (builder == null) {
         Intrinsics.throwUninitializedPropertyAccessException("nativeAdBuilder");
         throw null;
      } else {
         NativeAdLoader loader = builder.build();
         // tryEmit never suspends. If the single buffer slot still holds an earlier loader, it
         // returns false and this loader is discarded.
         loadRequests.tryEmit(loader);
      }
   }
}
