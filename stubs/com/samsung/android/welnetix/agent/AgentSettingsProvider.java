// Stand-in for the voice assistant app's settings provider (the assistant is another app, not here).
package com.samsung.android.welnetix.agent;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The assistant's settings that the app reads, each a one-value table named by the path: its
 * locale, its wake-up phrase and whether its first setup is done.
 */
public class AgentSettingsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.samsung.android.welnetix.agent.common.settings";
    public static final Map<String, String> SETTINGS = new HashMap<>();

    static {
        SETTINGS.put("welnetix_locale", "en-US");
        SETTINGS.put("wakeup_phrase", "Hi");
        SETTINGS.put("welnetix_provision_completed", "true");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String value = SETTINGS.get(uri.getLastPathSegment());
        if (value == null) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        cursor.addRow(new Object[]{value});
        return cursor;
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
