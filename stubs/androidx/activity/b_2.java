// Stand-in for b_2, the class in the androidx.activity package that holds small shared helper
// methods (adding actions to a filter, sending an in-app broadcast, logging a received action,
// joining strings). Callers use it by its full name.
package androidx.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public final class b_2 {
    private b_2() {
    }

    /** Adds each action to the filter. */
    public static void r(IntentFilter filter, String... actions) {
        for (String action : actions) {
            filter.addAction(action);
        }
    }

    /** Sends the action as a broadcast within this app. */
    public static void u(String action, Context context) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** Logs prefix + action under the tag and returns the intent's action. */
    public static String i(String prefix, String action, String tag, Intent intent) {
        Log.i(tag, prefix + action);
        return intent.getAction();
    }

    /** Appends both strings to the builder and returns its text. */
    public static String k(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Logs prefix + value. */
    public static void o(int value, String prefix) {
        Log.d("b_2", prefix + value);
    }
}
