// Stand-in for Glance's semantics modifier.
package semantics;

import semanticprops.LabelProperty;
import widget.WidgetModifier;

public final class Semantics implements WidgetModifier {
    public final LabelProperty property;

    private Semantics(LabelProperty property) {
        this.property = property;
    }

    /**
     * Takes one property, not Glance's configuring block.
     */
    public static WidgetModifier withProperty(WidgetModifier modifier, LabelProperty property) {
        return modifier.then(new Semantics(property));
    }
}
