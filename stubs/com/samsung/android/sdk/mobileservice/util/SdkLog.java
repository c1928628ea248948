// Stand-in for the phone maker's account SDK log, writing to the platform log.
package com.samsung.android.sdk.mobileservice.util;

/** Log lines of the account SDK. */
public final class SdkLog {
    private SdkLog() {
    }

    /** Logs at info level. */
    public static void b(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
