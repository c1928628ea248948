// Stand-in for Glance's WidthModifier.
package sizemods;

import units.DimensionValue;
import widget.WidgetModifier;

public final class WidthSpec implements WidgetModifier {
    public final DimensionValue width;

    public WidthSpec(DimensionValue width) {
        this.width = width;
    }
}
