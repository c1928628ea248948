// Stand-in for AndroidX core's ContextCompat as some callers name it (obfuscated name R0.b_2).
package R0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Context helpers. */
public final class b_2 {
    private b_2() {
    }

    /** getColor. */
    public static int d(Context context, int id) {
        return context.getColor(id);
    }

    /**
     * registerReceiver with a broadcast permission (may be null) and flags: 2 exported,
     * 4 not exported.
     */
    public static Intent f(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, int flags) {
        return context.registerReceiver(receiver, filter, permission, null, flags);
    }
}
