/*
 * Defines an empty final class with no state or behavior.
 */
package webview;

public final class WorkHandler {
}
