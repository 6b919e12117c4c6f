/*
 * Computes one value lazily from a delegate that must be assigned before the first get. It caches
 * the result with double-checked locking and drops the delegate afterwards. toString treats a null
 * delegate as meaning the value is already computed.
 */
package supplier;

import java.util.Objects;

public final class ThreadSafeMemoizer implements ValueSupplier {
    public volatile ValueSupplier delegate;
    public volatile boolean initialized;
    public Object value;

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    ValueSupplier delegate = this.delegate;
                    // With no delegate assigned and nothing cached, get fails here with a
                    // NullPointerException.
                    Objects.requireNonNull(delegate);
                    Object result = delegate.get();
                    this.value = result;
                    // The value is written before the volatile flag, so threads that see the flag
                    // set also see the value.
                    this.initialized = true;
                    // The delegate is no longer needed once the value is cached.
                    this.delegate = null;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // A delegate still present means the value has not been computed. If the delegate was
        // never set, this prints a supplier that returned null.
        Object obj = this.delegate;
        if (obj == null) {
            String valueStr = String.valueOf(this.value);
            StringBuilder sb = new StringBuilder(valueStr.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(valueStr);
            sb.append(">");
            obj = sb.toString();
        }
        String objStr = String.valueOf(obj);
        StringBuilder sb2 = new StringBuilder(objStr.length() + 19);
        sb2.append("Suppliers.memoize(");
        sb2.append(objStr);
        sb2.append(")");
        return sb2.toString();
    }
}
