// Stand-in for Glance's app widget provider helpers.
package widgethelper;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.res.XmlResourceParser;

import java.util.List;

public final class WidgetHelper {
    private WidgetHelper() {
    }

    public static List<AppWidgetProviderInfo> getInstalledProvidersForPackage(AppWidgetManager manager, String packageName) {
        return manager.getInstalledProvidersForPackage(packageName, null);
    }

    /** Closes parser; a close failure is added to cause when there is one. */
    public static void closeParser(XmlResourceParser parser, Throwable cause) {
        try {
            parser.close();
        } catch (Throwable t) {
            if (cause != null) {
                cause.addSuppressed(t);
            } else {
                throw t;
            }
        }
    }
}
