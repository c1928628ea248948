/*
 * Adds a fixed component prefix to every log tag and passes the message to android.util.Log at the
 * matching level, through one shared instance.
 */
package com.samsung.wearable.cloudhelper.privacynotice.util;

import android.util.Log;

public final class PNLog {
    public static final PNLog INSTANCE = new PNLog();
    private static final String TAG = "CloudHelper_[PN]";

    private PNLog() {
    }

    public final void d(String tag, String msg) {
        // The caller's tag is appended straight after the prefix, with no separator.
        Log.d(TAG + tag, msg);
    }

    public final void e(String tag, String msg) {
        Log.e(TAG + tag, msg);
    }

    public final void i(String tag, String msg) {
        Log.i(TAG + tag, msg);
    }

    public final void w(String tag, String msg) {
        Log.w(TAG + tag, msg);
    }
}
