// Stand-in for the colour theme of a home screen widget (a Glance theme).
package theme;

/** The colours a widget draws with, keyed by role. */
public final class WidgetTheme {
    public final java.util.Map<String, Integer> colors;

    public WidgetTheme(java.util.Map<String, Integer> colors) {
        this.colors = colors;
    }
}
