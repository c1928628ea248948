// Stand-in for the Routines SDK's change notifier (known here under an obfuscated name).
package notifier;

import android.content.Context;
import android.net.Uri;

/** Tells observers of the routines provider that one routine of a type changed. */
public final class RoutineNotifier {

    public static void notifyChanged(Context context, String type, String routineId) {
        Uri uri = Uri.parse("content://com.samsung.android.app.routines.routineinfoprovider/core_service/routine/" + type + "/" + routineId);
        context.getContentResolver().notifyChange(uri, null);
    }
}
