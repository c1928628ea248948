/*
 * Lets the app's own components reach the update agent through ContentResolver calls rather than
 * through data. A "softwareUpdate" call starts a pull session, and the data methods do nothing.
 */
package com.samsung.android.fotaagent;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import common.FotaInitializer;
import events.InitType;
import logging.DebugLog;

/**
 * The update agent's events from the app's own screens and receivers: "softwareUpdate" starts the
 * user's update check, as the software update screen's Download and install does.
 */
public class InternalEventProvider extends ContentProvider {
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        DebugLog.debug("call : " + method);
        // Any other method name is only logged, and every call returns null.
        if ("softwareUpdate".equals(method)) {
            FotaInitializer.create(InitType.INIT_TYPE_PULL).start();
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true tells Android the provider loaded. No state needs setting up for call to
        // work.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // query, getType, insert, delete and update serve no data; they return null or 0.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
