// Stand-in for Glance's Dimension.Expand.
package units;

public final class ExpandValue implements DimensionValue {
    public static final ExpandValue instance = new ExpandValue();

    private ExpandValue() {
    }
}
