/*
 * Thin static helpers over Android logging and stack-trace formatting; the class cannot be
 * instantiated.
 */
package app.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Logging helpers. */
public final class AppUtils {

    private AppUtils() {
    }

    public static void logDebugCompat(String tag, String message) {
        Log.d(tag, message);
    }

    /** The throwable's stack trace as printed by printStackTrace. */
    public static String stackTraceToString(Throwable throwable) {
        // Collects everything printStackTrace writes, including causes, into memory.
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
