package app.routine;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.accessory.hearablemgr.Application;

import support.AutomationSupport;

/**
 * Finds the sound routine made for an app: routine names start with the app's package and "_".
 */
public final class RoutineLookup {
    private RoutineLookup() {
    }

    /** The id of the package's sound routine, or null when it has none. */
    public static String getRoutineId(String packageName) {
        Context context = Application.getContext();
        if (!AutomationSupport.isSupported(context)) {
            return null;
        }
        Uri uri = Uri.parse("content://" + AutomationSupport.AUTHORITY + "/core_service/routine/system_sound_craft_for_buds");
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                if (name != null && name.startsWith(packageName + "_")) {
                    return cursor.getString(cursor.getColumnIndexOrThrow("id"));
                }
            }
        }
        return null;
    }
}
