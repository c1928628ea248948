// Stand-in for a crash reporter: failures are logged.
package crash;

import android.util.Log;

public final class Failures {
    private Failures() {
    }

    public static void log(Throwable t) {
        Log.w("Failures", "non-fatal", t);
    }
}
