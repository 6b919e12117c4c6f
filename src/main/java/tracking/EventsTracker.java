/*
 * A static slot for the shared FirebaseAnalytics instance, which is null until something sets it.
 */
package tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The one analytics instance, set when MainActivity is created and read by every logger. */
public final class EventsTracker {
    public static FirebaseAnalytics firebaseAnalytics;
}
