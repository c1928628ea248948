/*
 * Reads and writes integer settings as key/value string rows in a content provider table with the
 * columns "keyField" and "keyValue". Both helpers first look up the row whose keyField equals the
 * key. putInt then inserts or updates that row, storing the number as decimal text. getInt parses
 * that text back and falls back to the caller's default on any failure.
 */
package com.samsung.accessory.hearablemgr.common.uhm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class SettingsDBProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider/Settings");
    public static final String TAG = "SettingsDBProvider";

    /**
     * Column 0 is the lookup key and column 1 is the stored value; both helpers index this array
     * by position.
     */
    public interface GearPluginEventQuery {
        String[] COLUMNS = {"keyField", "keyValue"};
    }

    public static class Helper {
        /**
         * A missing row leaves storedValue null, so Integer.parseInt throws and the catch keeps
         * defaultValue. A stored "abc" does the same, while "42" returns 42. Only the first
         * matching row is read.
         */
        public static int getInt(ContentResolver contentResolver, String key, int defaultValue) {
            String[] selectionArgs = {key};
            String storedValue = null;
            Cursor cursor = null;
            try {
                String[] columns = GearPluginEventQuery.COLUMNS;
                cursor = contentResolver.query(CONTENT_URI, null, columns[0] + "=?", selectionArgs, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    storedValue = cursor.getString(cursor.getColumnIndex(columns[1]));
                } else {
                    Log.w(SettingsDBProvider.TAG, "Field Entry not present in the DB !!");
                }
                defaultValue = Integer.parseInt(storedValue);
            } catch (Exception e) {
                e.printStackTrace();
                Log.w(SettingsDBProvider.TAG, "Exception occurs, can't execute requested query");
            }
            // Closed after the try because every exception is caught above, so this line is
            // reached on success and on failure alike.
            if (cursor != null) {
                cursor.close();
            }
            return defaultValue;
        }

        /**
         * The query serves only as an existence check: with no matching row a new key/value row is
         * inserted, otherwise every row matching the key gets its value replaced. For example,
         * value 5 is stored as "5".
         */
        public static void putInt(ContentResolver contentResolver, String key, int value) {
            String[] selectionArgs = {key};
            Cursor cursor = null;
            try {
                String[] columns = GearPluginEventQuery.COLUMNS;
                cursor = contentResolver.query(CONTENT_URI, null, columns[0] + "=?", selectionArgs, null);
                if (cursor == null || cursor.getCount() <= 0) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(columns[0], key);
                    contentValues.put(columns[1], Integer.toString(value));
                    contentResolver.insert(CONTENT_URI, contentValues);
                } else {
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put(columns[1], Integer.toString(value));
                    contentResolver.update(CONTENT_URI, contentValues2, columns[0] + "=?", selectionArgs);
                }
            } catch (Exception e) {
                Log.w(SettingsDBProvider.TAG, "Exception occurs, can't execute requested query");
                e.printStackTrace();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
