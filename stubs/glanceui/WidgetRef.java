// Stand-in for Glance's GlanceId of an app widget.
package glanceui;

public final class WidgetRef {
    public final int id;

    public WidgetRef(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "AppWidgetId(" + this.id + ")";
    }
}
