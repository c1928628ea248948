package app.galteto.util;

import android.util.Log;

/**
 * Log of the account sign-in module: every line goes under the module's own tag, with the
 * caller's tag in brackets in front of the message.
 */
public final class InfoLog {
    private static final String TAG = "Berry_ElsaNor(B)";

    private InfoLog() {
    }

    /** "[where] ", the bracketed part that starts each line. */
    public static String prefix(String where) {
        return "[" + where + "] ";
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, prefix(tag) + msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG, prefix(tag) + msg);
    }

    public static void log(String tag, String msg) {
        Log.d(TAG, prefix(tag) + msg);
    }

    public static void detail(String tag, String msg) {
        Log.d(TAG, prefix(tag) + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, prefix(tag) + msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(TAG, prefix(tag) + msg);
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, prefix(tag) + msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(TAG, prefix(tag) + msg);
    }
}
