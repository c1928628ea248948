// Stand-in for the routines app's routine provider (another app on the phone, not rebuilt here).
package com.samsung.android.app.routines;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The routines app's routine provider as the per-app sound settings use it: a routine is rows of
 * (routine, name, kind, tag, key, value), one per condition or action, kept in an in-memory
 * database. The routines app adds a routine for an app (insert with package_name): the app's
 * audio playing is its condition, and its actions set the equalizer, 360 audio, voice boost and
 * volume normalization, at their defaults. The earbuds app lists the routine ids, reads a routine,
 * updates its condition and action values and deletes it.
 */
public class RoutineInfoProvider extends ContentProvider {
    public static final String AUTHORITY = "com.samsung.android.app.routines.routineinfoprovider";
    private static final String MAIN_KEY = "00000000";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE routine_rows (routine TEXT, name TEXT, kind TEXT, tag TEXT, key TEXT, value TEXT)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String app = values.getAsString("package_name");
        String routine = UUID.randomUUID().toString();
        String[][] rows = {{"condition", "playing_audio", app}, {"action", "berry_equalizer", "0"},
                {"action", "berry_spatial_audio", "0"}, {"action", "berry_boost_voice", "false"},
                {"action", "berry_loudness_normalization", "false"}};
        for (String[] row : rows) {
            db.execSQL("INSERT INTO routine_rows VALUES (?, ?, ?, ?, ?, ?)",
                    new Object[]{routine, app + "_sound", row[0], row[1], MAIN_KEY, row[2]});
        }
        return Uri.withAppendedPath(uri, routine);
    }

    /** core_service/all_routine_ids/type: the routine ids (uuid); core_service/routine/type/id: its rows. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.get(1).equals("all_routine_ids")) {
            return db.rawQuery("SELECT DISTINCT routine AS uuid FROM routine_rows", null);
        }
        return db.rawQuery("SELECT name, kind, tag, key, value FROM routine_rows WHERE routine = ?", new String[]{path.get(3)});
    }

    /**
     * core_service/condition_status/id or action_status/id: each value, under "package:tag", is
     * a JSON object of the values by key. 1 when the routine has such a condition or action.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String kind = uri.getPathSegments().get(1).startsWith("condition") ? "condition" : "action";
        int changed = 0;
        try {
            for (String name : values.keySet()) {
                JSONObject param = new JSONObject(values.getAsString(name));
                for (Iterator<String> keys = param.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    ContentValues row = new ContentValues();
                    row.put("value", param.getString(key));
                    changed += db.update("routine_rows", row, "routine = ? AND kind = ? AND tag = ? AND key = ?",
                            new String[]{uri.getLastPathSegment(), kind, name.substring(name.indexOf(':') + 1), key});
                }
            }
        } catch (JSONException e) {
            return 0;
        }
        return changed > 0 ? 1 : 0;
    }

    /** core_service/routine/type/id: the routine goes; 1 when it was there. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("routine_rows", "routine = ?", new String[]{uri.getLastPathSegment()}) > 0 ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
