// Stand-in for Glance's GlanceModifier: an ordered chain of modifier elements.
package widget;

public interface WidgetModifier {
    /** This modifier followed by other. */
    default WidgetModifier then(WidgetModifier other) {
        if (other == BaseModifier.instance) {
            return this;
        }
        return new CombinedModifier(this, other);
    }
}
