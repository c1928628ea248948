// Stand-in for Glance's logging helper.
package glanceui;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void logJoined(String first, String separator, String second, String tag) {
        Log.d(tag, first + separator + second);
    }
}
