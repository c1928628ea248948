package app.intent;

import android.util.Log;

/** Logs a caught failure with its stack trace. */
public final class ErrorLogger {
    private static final String TAG = "Berry_Error";

    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
