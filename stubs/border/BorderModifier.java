// Stand-in for the border modifier of widget content.
package border;

import widget.WidgetModifier;

public final class BorderModifier implements WidgetModifier {
    public final BorderSpec border;
    public final int shape;
    public final boolean enabled;
    public final int kind;

    public BorderModifier(BorderSpec border, int shape, boolean enabled, int kind) {
        this.border = border;
        this.shape = shape;
        this.enabled = enabled;
        this.kind = kind;
    }
}
