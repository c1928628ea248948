// Stand-in for Glance's conversion of an app widget id to its state key.
package glanceui;

public final class WidgetIds {
    private WidgetIds() {
    }

    public static String toWidgetId(int id) {
        return "appWidget-" + id;
    }
}
