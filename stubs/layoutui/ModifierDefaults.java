// Stand-in for the default (empty) modifier of Glance elements.
package layoutui;

import widget.BaseModifier;
import widget.WidgetModifier;

public final class ModifierDefaults {
    private ModifierDefaults() {
    }

    public static final WidgetModifier none = BaseModifier.instance;
}
