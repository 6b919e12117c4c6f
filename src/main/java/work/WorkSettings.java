/*
 * An empty final class that declares no members at all.
 */
package work;

public final class WorkSettings {
}
