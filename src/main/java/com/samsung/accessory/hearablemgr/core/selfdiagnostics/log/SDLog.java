/*
 * Static wrappers over android.util.Log. debug, d and log go to Log.d, info goes to Log.i, and e
 * and error go to Log.e, so variants at the same level print identical lines.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.log;

import android.util.Log;

/**
 * Log of the self diagnostics: (tag, message) or (tag, method, message), the method name written
 * in front of the message.
 */
public final class SDLog {
    /**
     * Private, so this holder of static helpers can't be instantiated from outside.
     */
    private SDLog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String method, String msg) {
        // Example: method "send" and message "42 {}" log as "send 42 {}".
        Log.d(tag, method + " " + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String method, String msg) {
        Log.d(tag, method + " " + msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String method, String msg) {
        Log.d(tag, method + " " + msg);
    }

    public static void e(String tag, String method, String msg) {
        Log.e(tag, method + " " + msg);
    }

    public static void error(String tag, String method, String msg) {
        Log.e(tag, method + " " + msg);
    }
}
