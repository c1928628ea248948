package logging;

import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.TLog;

/**
 * The update client's log. Lines go out the way TLog writes them: tagged with the calling class
 * and prefixed with the calling method, so debug("") marks that a method ran.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void d(String msg) {
        TLog.androidLog("d", msg, 0);
    }

    public static void debug(String msg) {
        TLog.androidLog("d", msg, 0);
    }

    public static void log(String msg) {
        TLog.androidLog("d", msg, 0);
    }

    public static void print(String msg) {
        TLog.androidLog("d", msg, 0);
    }

    public static void verbose(String msg) {
        TLog.androidLog("v", msg, 0);
    }

    public static void info(String msg) {
        TLog.androidLog("i", msg, 0);
    }

    public static void warn(String msg) {
        TLog.androidLog("w", msg, 0);
    }

    public static void warning(String msg) {
        TLog.androidLog("w", msg, 0);
    }

    public static void error(String msg) {
        TLog.androidLog("e", msg, 0);
    }

    public static void error(Throwable e) {
        TLog.androidLog("e", TLog.toExceptionMsg(e), 0);
    }

    public static void exception(Throwable e) {
        TLog.androidLog("e", TLog.toExceptionMsg(e), 0);
    }

    /** A line under the caller's own tag. */
    public static void logDebugCompat(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Lines with personal or server data; written on debuggable builds only. */
    public static void secure(String msg) {
        if (Application.isDebuggable) {
            TLog.androidLog("d", msg, 0);
        }
    }
}
