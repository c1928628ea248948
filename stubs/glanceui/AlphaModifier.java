// Stand-in for the opacity modifier of widget content.
package glanceui;

import widget.WidgetModifier;

public final class AlphaModifier implements WidgetModifier {
    public final float alpha;

    public AlphaModifier(float alpha) {
        this.alpha = alpha;
    }
}
