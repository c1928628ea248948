// Stand-in for Compose's packed zero value.
package units;

public final class PackedValues {
    private PackedValues() {
    }

    public static final long zeroValue = 0L;
}
