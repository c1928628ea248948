// Stand-in for Glance's Dimension.Dp.
package units;

public final class DpValue implements DimensionValue {
    public final float dp;

    public DpValue(float dp) {
        this.dp = dp;
    }
}
