/*
 * Logs through android.util.Log with a tag made of an optional prefix plus the calling class's
 * simple name, and a message prefixed with the calling method's name, both read from the current
 * stack. The public level methods call the depth-based androidLog, which finds the caller, and it
 * calls the tag-based androidLog, which maps the level string to a Log call.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.os.Build;
import android.util.Log;

public class TLog {

    /**
     * Prefix for every tag; when null the bare class name is the tag.
     */
    public static String sTag_;

    private static final String ANDROID_LOG_LEVEL_ERROR = "e";
    private static final String ANDROID_LOG_LEVEL_WARNING = "w";
    private static final String ANDROID_LOG_LEVEL_INFO = "i";
    private static final String ANDROID_LOG_LEVEL_VERBOSE = "v";
    private static final String ANDROID_LOG_LEVEL_DEBUG = "d";

    public static void setTag_(String tag_) {
        sTag_ = tag_;
    }

    public static void w(Throwable thro) {
        String msg = toExceptionMsg(thro);

        // Formats the throwable as "Exception : " plus its toString and sends it through the error
        // branch.
        androidLog(ANDROID_LOG_LEVEL_ERROR, msg, 0);
    }

    public static void d() {
        androidLog(ANDROID_LOG_LEVEL_DEBUG, "", 0);
    }

    public static void d(String msg) {
        androidLog(ANDROID_LOG_LEVEL_DEBUG, msg, 0);
    }

    public static void androidLog(String level, String msg, int depth) {
        // index 4 + depth is the caller of the public logging method
        StackTraceElement[] overallStackTrace = Thread.currentThread().getStackTrace();

        String cName = "?";
        String mName = "?";

        // The length check keeps a shallow stack from throwing; the names then stay "?". With
        // prefix "Berry_", caller class a.b.Foo and method bar, d("hi") logs tag "Berry_Foo" with
        // message "bar() : hi".
        if (overallStackTrace.length > 4 + depth) {
            StackTraceElement stEl = overallStackTrace[4 + depth];
            cName = toSimpleName(stEl.getClassName());
            mName = stEl.getMethodName();
        }

        String msgToLog = (sTag_ != null) ? sTag_ + cName : cName;

        androidLog(level, msgToLog, toMethodMsg(msg, mName));
    }

    public static void androidLog(String level, String tag, String msgToLog) {
        switch (level) {
            case ANDROID_LOG_LEVEL_ERROR:
                Log.e(tag, msgToLog);
                break;
            case ANDROID_LOG_LEVEL_INFO:
                Log.i(tag, msgToLog);
                break;
            case ANDROID_LOG_LEVEL_WARNING:
                Log.w(tag, msgToLog);
                break;
            case ANDROID_LOG_LEVEL_VERBOSE:
                // Where isSamsungROSOrHigher holds, verbose and debug messages are written at info
                // level instead.
                if (isSamsungROSOrHigher()) {
                    Log.i(tag, msgToLog);
                } else {
                    Log.v(tag, msgToLog);
                }
                break;
            // Also taken by any level string other than the four above.
            default: // d
                if (isSamsungROSOrHigher()) {
                    Log.i(tag, msgToLog);
                } else {
                    Log.d(tag, msgToLog);
                }
                break;
        }
    }

    public static String toSimpleName(String name) {
        try {
            // lastIndexOf gives -1 when there is no dot, so the whole name is returned; a null
            // name ends in the catch and yields "unknown".
            return name.substring(name.lastIndexOf(".") + 1);
        } catch (Throwable th) {
            return "unknown";
        }
    }

    public static String toExceptionMsg(Throwable thr) {
        return "Exception : " + thr;
    }

    public static String toMethodMsg(String msg, String mName) {
        return mName + "() : " + msg;
    }

    public static boolean isSamsungROSOrHigher() {
        // True only when Build.MANUFACTURER matches this literal ignoring case and the SDK level
        // is 30 or higher.
        return "SAMSUNG".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= 30;
    }


}
