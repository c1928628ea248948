// Stand-in for Glance's HeightModifier.
package sizemods;

import units.DimensionValue;
import widget.WidgetModifier;

public final class HeightSpec implements WidgetModifier {
    public final DimensionValue height;

    public HeightSpec(DimensionValue height) {
        this.height = height;
    }
}
