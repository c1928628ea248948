// Stand-in for an outside library class under the obfuscated name the project uses: the Kotlin compiler's string helpers (concatenation, log text)
package Lb;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** prefix followed by value. */
    public static String i(String prefix, Object value) {
        return prefix + value;
    }

    /** Logs prefix followed by value under tag. */
    public static void n(String prefix, String tag, int value) {
        Log.d(tag, prefix + value);
    }
}
