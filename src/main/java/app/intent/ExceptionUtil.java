package app.intent;

import android.util.Log;

/**
 * Logs a caught exception with its stack trace under one tag.
 */
public final class ExceptionUtil {

    public static void logException(Throwable th) {
        Log.e("Berry_Exception", "Exception : " + th, th);
    }
}
