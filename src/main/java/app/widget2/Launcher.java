package app.widget2;

/**
 * The content of one widget provider class as its launcher and preview show it. The widgets
 * themselves are drawn from RemoteViews (BaseWidgetProvider.getRemoteViews).
 */
public abstract class Launcher {
    public final Class<?> providerClass;

    protected Launcher(Class<?> providerClass) {
        this.providerClass = providerClass;
    }

    /** The widget's preview content, or null for a widget that has none besides its views. */
    public Object createHandler() {
        return null;
    }
}
