/*
 * Writes fixed debug and warning lines to the Android log under one tag that every instance
 * shares.
 */
package logging;

/** The app's logger: tag names the caller, then debug or warning writes a line under it. */
public final class LogTree {
    /**
     * volatile, so a tag set on one thread is used by logs written on another.
     */
    private static volatile String tag = "QuickWapp";

    public final void tag(String name) {
        tag = name;
    }

    public static void debug() {
        android.util.Log.d(tag, "event");
    }

    public static void warning() {
        android.util.Log.w(tag, "no analytics instance, event dropped");
    }
}
