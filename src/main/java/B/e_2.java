package B;

import android.util.Log;

/** String helpers of log lines. */
public final class e_2 {
    private e_2() {
    }

    /** The three parts joined, such as "deleteRoutine " + id + " because ...". */
    public static String n(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /** The prefix followed by the number, such as "saveCurrentEqualizer " + 3. */
    public static String O(int value, String prefix) {
        return prefix + value;
    }

    /** Logs the prefix followed by the value under the tag. */
    public static void v(String prefix, String tag, boolean value) {
        Log.i(tag, prefix + value);
    }
}
