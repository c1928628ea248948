package logging;

import android.util.Log;

/** Logs two texts joined, at debug level. */
public final class LogJoin {
    private LogJoin() {
    }

    public static void log(String first, String second, String tag) {
        Log.d(tag, first + second);
    }
}
