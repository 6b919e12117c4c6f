/*
 * A final class with no fields or methods.
 */
package util;

public final class WorkRecord {
}
