/*
 * Present case of OptionalValue: it holds a value, reports it as present and returns it from get,
 * with equality and hashing based on that value.
 */
package supplier;

public final class Present extends OptionalValue {
    public final Object value;

    public Present(Object reference) {
        this.value = reference;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Present) {
            Present p = (Present) object;
            // equals and hashCode both dereference the value, so it must be non-null; the hash
            // adds a fixed offset to the value's own hash.
            return this.value.equals(p.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String valueStr = String.valueOf(this.value);
        StringBuilder sb = new StringBuilder(valueStr.length() + 13);
        sb.append("Optional.of(");
        sb.append(valueStr);
        sb.append(")");
        return sb.toString();
    }
}
