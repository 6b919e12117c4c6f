/*
 * Supplier that always returns the value it was built with; two instances are equal when
 * Utils.equal holds for their values. A null value hashes to 31, the hash of a one-element array
 * holding null.
 */
package supplier;

import java.io.Serializable;
import java.util.Arrays;

import util.Utils;

public final class InstanceSupplier implements ValueSupplier, Serializable {
    public final Object value;

    public InstanceSupplier(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof InstanceSupplier) && Utils.equal(this.value, ((InstanceSupplier) obj).value);
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        String valueStr = String.valueOf(this.value);
        // Capacity 22 covers the 21 characters of the prefix plus the closing parenthesis.
        StringBuilder sb = new StringBuilder(valueStr.length() + 22);
        sb.append("Suppliers.ofInstance(");
        sb.append(valueStr);
        sb.append(")");
        return sb.toString();
    }
}
