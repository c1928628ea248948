// Stand-in for Compose's TextUnit: a size packed with its unit.
package units;

public final class PackedSize {
    public final long packed;

    public PackedSize(long packed) {
        this.packed = packed;
    }
}
