// Stand-in for Glance's size modifier helpers.
package sizing;

import sizemods.HeightSpec;
import sizemods.WidthSpec;
import units.DpValue;
import widget.BaseModifier;
import widget.WidgetModifier;

public final class SizeModifiers {
    private SizeModifiers() {
    }

    public static final WidgetModifier none = BaseModifier.instance;

    public static WidgetModifier ofWidth(float dp) {
        return new WidthSpec(new DpValue(dp));
    }

    public static WidgetModifier withHeight(WidgetModifier modifier, float dp) {
        return modifier.then(new HeightSpec(new DpValue(dp)));
    }
}
