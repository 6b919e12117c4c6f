/*
 * Calls its delegate at most once and returns the cached result afterwards, using double-checked
 * locking on the volatile initialized flag. The flag and value are transient, so a deserialized
 * copy starts uncomputed and calls the delegate again. toString shows the cached value once it is
 * computed and the delegate before that.
 */
package supplier;

import java.io.Serializable;

public final class MemoizingSupplier implements ValueSupplier, Serializable {
    public final ValueSupplier delegate;

    public transient volatile boolean initialized;

    public transient Object value;

    public MemoizingSupplier(ValueSupplier supplier) {
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Object result = this.delegate.get();
                    this.value = result;
                    // The value is stored before the volatile flag is set, so any thread that
                    // reads the flag as true also sees the value.
                    this.initialized = true;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object value;
        if (this.initialized) {
            String valueStr = String.valueOf(this.value);
            // 25 is the 24-character prefix plus the closing bracket; the 19 below is the
            // 18-character prefix plus the closing parenthesis.
            StringBuilder sb = new StringBuilder(valueStr.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(valueStr);
            sb.append(">");
            value = sb.toString();
        } else {
            value = this.delegate;
        }
        String valueStr = String.valueOf(value);
        StringBuilder sbValue = new StringBuilder(valueStr.length() + 19);
        sbValue.append("Suppliers.memoize(");
        sbValue.append(valueStr);
        sbValue.append(")");
        return sbValue.toString();
    }
}
