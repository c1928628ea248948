package com.samsung.accessory.hearablemgr.core.searchable.util;

import android.util.Log;

/**
 * Log of the settings search: (tag, message) through android.util.Log. The "w" forms (iw, ew)
 * mark the database milestones and failures and are written at the same levels.
 */
public final class SearchLog {
    private SearchLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void iw(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void ew(String tag, String msg) {
        Log.e(tag, msg);
    }
}
