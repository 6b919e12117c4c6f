/*
 * A one-method interface that yields an untyped value on demand.
 */
package supplier;

public interface ValueSupplier {
    Object get();
}
