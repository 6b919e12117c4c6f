/*
 * An empty final class that has only the implicit constructor.
 */
package util;

public final class TaskRunner {
}
