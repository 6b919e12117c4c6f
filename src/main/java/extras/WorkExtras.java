/*
 * Carries a single int kind, fixed when the object is built.
 */
package extras;

public final class WorkExtras {
    public final int kind;

    public WorkExtras(int kind) {
        this.kind = kind;
    }
}
