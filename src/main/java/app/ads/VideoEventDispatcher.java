/*
 * Routes video lifecycle events by kind. Kind 0 sends analytics through
 * AdsManager.logEventDefault. Other kinds cast source to Ol, fetch its video controller and call
 * the matching lifecycle callback, catching RemoteExceptions from both the fetch and the call.
 */
package app.ads;

import adclient.VideoControllerStub;
import adclient.VideoLifecycleCallbacks;

import adutil.AdLog;

import analytics.AnalyticsEvent;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ol;

/** Kind 0 reports video events to analytics; any other kind forwards them to the ad's video callbacks. */
public final class VideoEventDispatcher {
   /**
    * Any kind other than 0 requires source to be an Ol, or the casts in the default branches throw
    * ClassCastException.
    */
   public final int kind;
   public final Object source;

   public VideoEventDispatcher(int kind, Object source) {
      this.kind = kind;
      this.source = source;
   }

   public final void dispatchVideoEnd() {
      switch(this.kind) {
      case 0:
         {
            // Mask 4 keeps the event, so AD_VIDEO_ENDED is sent.
            AdsManager.logEventDefault(AnalyticsEvent.AD_VIDEO_ENDED, 4);
            return;
         }
      default:
         {
            VideoControllerStub controller = ((Ol)this.source).X();
            VideoLifecycleCallbacks callbacks;
            // A null controller and a RemoteException while fetching callbacks both leave
            // callbacks null, so the notification is skipped without logging.
            if (controller != null) {
               try {
                  callbacks = controller.getLifecycleCallbacks();
               } catch (RemoteException e) {
                  callbacks = null;
               }
            } else {
               callbacks = null;
            }
            if (callbacks != null) {
               try {
                  callbacks.onVideoEnd();
               } catch (RemoteException e) {
                  // The failed call is only logged and not retried.
                  AdLog.warn("Unable to call onVideoEnd()", e);
               }
            }
            return;
         }
      }
   }

   public final void dispatchVideoPaused() {
      switch(this.kind) {
      case 0:
         // Mask 6 drops the event, so a pause writes only a debug line.
         AdsManager.logEventDefault(null, 6);
         return;
      default:
         {
            VideoControllerStub controller = ((Ol)this.source).X();
            VideoLifecycleCallbacks callbacks;
            if (controller != null) {
               try {
                  callbacks = controller.getLifecycleCallbacks();
               } catch (RemoteException e) {
                  callbacks = null;
               }
            } else {
               callbacks = null;
            }
            if (callbacks != null) {
               try {
                  callbacks.onVideoPause();
               } catch (RemoteException e) {
                  AdLog.warn("Unable to call onVideoEnd()", e);
               }
            }
            return;
         }
      }
   }

   public void dispatchVideoPlayed() {
      switch(this.kind) {
      case 0:
         // Only kind 0 acts here, sending AD_VIDEO_PLAYED; every other kind does nothing.
         AdsManager.logEventDefault(AnalyticsEvent.AD_VIDEO_PLAYED, 4);
      default:
      }
   }

   /**
    * Does nothing for any kind.
    */
   public final void dispatchVideoSkipped() {
   }

   public final void dispatchVideoStarted() {
      switch(this.kind) {
      case 0:
         {
            // Mask 4 keeps the event, so AD_VIDEO_STARTED is sent.
            AdsManager.logEventDefault(AnalyticsEvent.AD_VIDEO_STARTED, 4);
            return;
         }
      default:
         {
            VideoControllerStub controller = ((Ol)this.source).X();
            VideoLifecycleCallbacks callbacks;
            // Same null handling as the end and pause paths; only the callback invoked differs.
            if (controller != null) {
               try {
                  callbacks = controller.getLifecycleCallbacks();
               } catch (RemoteException e) {
                  callbacks = null;
               }
            } else {
               callbacks = null;
            }
            if (callbacks != null) {
               try {
                  callbacks.onVideoStart();
               } catch (RemoteException e) {
                  AdLog.warn("Unable to call onVideoEnd()", e);
               }
            }
            return;
         }
      }
   }
}
