package logging;

import android.util.Log;

import com.samsung.accessory.hearablemgr.common.util.TLog;

import app.accessibility.BerryUtil;
import app.syvelor.SyveLorManager;

/**
 * Log calls (tag, message) through android.util.Log, and the access to the device dump log.
 */
public final class Logger {
    private Logger() {
    }

    /** The device dump log, created on first use. */
    public static SyveLorManager getInstance() {
        return BerryUtil.getSyveLorManager();
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Without a tag the line is tagged with the calling class, as TLog does. */
    public static void debug(String msg) {
        TLog.androidLog("d", msg, 0);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logs(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
