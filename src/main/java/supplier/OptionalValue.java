/*
 * Declares a value getter and a presence test for subclasses to define.
 */
package supplier;

public abstract class OptionalValue {
    public abstract Object get();

    public abstract boolean isPresent();
}
