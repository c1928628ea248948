package com.samsung.sht.log;

import android.util.Log;

/**
 * Log of the head-tracking sensor classes. Messages without a tag of their own go under "SHT".
 */
public final class ShtLog {
    private static final String TAG = "SHT";

    private ShtLog() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }
}
