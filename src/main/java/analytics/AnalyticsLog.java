package analytics;

import android.util.Log;

/** Log of the analytics sender. */
public final class AnalyticsLog {
    private AnalyticsLog() {
    }

    private static final String TAG = "SamsungAnalytics";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void errorMessage(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void tagged(String tag, String message) {
        Log.d(TAG, "[" + tag + "] " + message);
    }
}
