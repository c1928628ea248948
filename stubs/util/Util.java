// Stand-in for outside library helpers under the obfuscated name the project uses: theme attribute
// lookups (Material's MaterialAttributes), Volley's newRequestQueue and the widget library's log tag.
package util;

import android.content.Context;
import android.util.TypedValue;

import net.VolleyQueue;

public final class Util {
    /** Log tag of the app-widget library. */
    public static final String TAG = "GlanceAppWidget";

    private Util() {
    }

    /** The theme's value for attr, or null when the theme does not set it. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** Like resolveAttribute, but a missing attribute is an error naming the component. */
    public static TypedValue resolveRequiredAttribute(int attr, Context context, String componentName) {
        TypedValue value = resolveAttribute(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme.",
                    componentName, context.getResources().getResourceName(attr)));
        }
        return value;
    }

    /** A request queue whose requests go over the network. */
    public static VolleyQueue newRequestQueue(Context context) {
        return new VolleyQueue(context.getApplicationContext());
    }
}
