// Stand-in for Glance's CombinedGlanceModifier.
package widget;

/** Two modifiers, outer first. */
public final class CombinedModifier implements WidgetModifier {
    public final WidgetModifier outer;
    public final WidgetModifier inner;

    public CombinedModifier(WidgetModifier outer, WidgetModifier inner) {
        this.outer = outer;
        this.inner = inner;
    }
}
