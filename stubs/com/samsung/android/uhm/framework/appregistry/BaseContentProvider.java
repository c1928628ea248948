// Stand-in for the device registry and the device dashboard of the host app that loads this app as a plug-in.
package com.samsung.android.uhm.framework.appregistry;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the device registry of the wearable manager that hosts this app as a plug-in (the
 * host is not here): its Device table (one row per set-up wearable) and Settings table, and the
 * dashboard_table of its device-info provider (one row per device id), kept in an in-memory
 * database. A uri's last path segment names the table.
 */
public class BaseContentProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE Device (package_name TEXT, device_name TEXT, device_fixed_name TEXT,"
                + " bt_id TEXT, last_launch INTEGER, connected INTEGER)");
        db.execSQL("CREATE TABLE Settings (keyField TEXT, keyValue TEXT)");
        db.execSQL("CREATE TABLE dashboard_table (device_id TEXT UNIQUE ON CONFLICT REPLACE, device_name TEXT,"
                + " model_name TEXT, package_name TEXT, connection_status INTEGER, fota_update_available INTEGER,"
                + " revision INTEGER, last_launch INTEGER, image BLOB, pairing_time INTEGER, timestamp INTEGER,"
                + " sort_order INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(uri.getLastPathSegment(), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int count = db.update(uri.getLastPathSegment(), values, selection, args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = db.delete(uri.getLastPathSegment(), selection, args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
