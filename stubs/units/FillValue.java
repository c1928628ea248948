// Stand-in for Glance's Dimension.Fill.
package units;

public final class FillValue implements DimensionValue {
    public static final FillValue instance = new FillValue();

    private FillValue() {
    }
}
