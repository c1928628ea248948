// Stand-in for a helper of the vendor picker library (obfuscated name w_2 as the callers use it).
package androidx.picker.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;

/** Widget helpers. */
public final class w_2 {
    private w_2() {
    }

    /** Asks the launcher to pin a widget of the provider, with the given extras. */
    public static boolean q(AppWidgetManager manager, ComponentName provider, Bundle extras) {
        return manager.requestPinAppWidget(provider, extras, null);
    }
}
