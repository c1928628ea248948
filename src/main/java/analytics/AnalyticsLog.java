/*
 * Static wrappers that pass each analytics log message straight to the matching MiscUtilsKt
 * function; they keep no state and need no call order.
 */
package analytics;

import app.util.MiscUtilsKt;

/** Log of the analytics sender: the analytics log functions of MiscUtilsKt under short names. */
public final class AnalyticsLog {
    private AnalyticsLog() {
    }

    public static void debug(String message) {
        MiscUtilsKt.logAnalyticsDebug(message);
    }

    public static void info(String message) {
        MiscUtilsKt.logAnalyticsInfo(message);
    }

    public static void warning(String message) {
        MiscUtilsKt.logAnalyticsWarning(message);
    }

    public static void error(String message) {
        MiscUtilsKt.logAnalyticsError(message);
    }

    /**
     * Unlike the other levels, a null message is turned into the text "null" before it is passed
     * on.
     */
    public static void errorMessage(String message) {
        MiscUtilsKt.logAnalyticsErrorMessage(String.valueOf(message));
    }

    public static void tagged(String tag, String message) {
        MiscUtilsKt.logAnalyticsTagged(tag, message);
    }
}
