// Stand-in for the empty Glance modifier.
package widget;

/** The modifier with no elements. */
public final class BaseModifier implements WidgetModifier {
    public static final BaseModifier instance = new BaseModifier();

    private BaseModifier() {
    }

    @Override
    public WidgetModifier then(WidgetModifier other) {
        return other;
    }
}
