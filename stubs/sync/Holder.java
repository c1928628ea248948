// Stand-in for a library's lock object: the monitor that guards a cached value pair.
package sync;

/** A lock; kind tells its users apart. */
public final class Holder {
    public final int kind;

    public Holder(int kind) {
        this.kind = kind;
    }
}
