package app.hcmlog;

import android.util.Log;

/**
 * Log lines of the voice-command (hot command) download.
 */
public final class WhcmLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
