// Stand-in for the Routines SDK's routine access (known here under an obfuscated name).
package routine;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import routinedata.ParamValue;
import support.AutomationSupport;

/**
 * Reads a routine from the routines app's provider: one row per condition or action with the
 * columns name, kind ("condition" or "action"), tag, key and value. Without the routines app
 * there is no routine.
 */
public final class RoutineModel {
    private static final RoutineModel SERVICE = new RoutineModel();

    public static RoutineModel getService() {
        return SERVICE;
    }

    public static final class Header {
        public CharSequence name = "";
    }

    public static final class Condition {
        public final ParamValue param = new ParamValue();
    }

    public static final class Action {
        public String tag;
        public final ParamValue param = new ParamValue();
    }

    public static final class Routine {
        public final Header header = new Header();
        public final List<Condition> conditions = new ArrayList<>();
        public final List<Action> actions = new ArrayList<>();
    }

    public Routine getRoutine(Context context, String routineId) {
        if (!AutomationSupport.isSupported(context)) {
            return null;
        }
        Uri uri = Uri.parse("content://" + AutomationSupport.AUTHORITY + "/core_service/routine/system_sound_craft_for_buds/" + routineId);
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            Routine routine = new Routine();
            do {
                routine.header.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String kind = cursor.getString(cursor.getColumnIndexOrThrow("kind"));
                String key = cursor.getString(cursor.getColumnIndexOrThrow("key"));
                String value = cursor.getString(cursor.getColumnIndexOrThrow("value"));
                if ("condition".equals(kind)) {
                    Condition condition = new Condition();
                    condition.param.put(key, value);
                    routine.conditions.add(condition);
                } else {
                    Action action = new Action();
                    action.tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
                    action.param.put(key, value);
                    routine.actions.add(action);
                }
            } while (cursor.moveToNext());
            return routine;
        }
    }
}
