// Stand-in for the phone maker's FOTA provider log, writing to the platform log.
package com.samsung.android.fotaprovider.log;

/** Log lines of the update screens, by level. */
public final class Log {
    private static final String TAG = "FotaProvider";

    private Log() {
    }

    public static void I(String message) {
        android.util.Log.i(TAG, caller() + message);
    }

    public static void D(String message) {
        android.util.Log.d(TAG, caller() + message);
    }

    private static String caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        return stack.length > 2 ? stack[2].getMethodName() + "() " : "";
    }
}
