package common;

import android.util.Log;

public final class BerryLog {
    private BerryLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
