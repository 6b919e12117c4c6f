/*
 * A static field that all callers share; it is null until something first sets it.
 */
package session;

/** The id of the current ad session; AdsBootstrap.init starts a new one. */
public final class SessionStore {
    public static String sessionId;
}
