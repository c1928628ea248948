// Stand-in for the phone maker's voice-assistant SDK CapsuleProvider: a plain provider, no assistant here.
package com.samsung.android.sdk.bixby2.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/** The provider the voice assistant calls to run the capsule's actions; it stores no data. */
public class CapsuleProvider extends ContentProvider {
    /** Whether the assistant's action handler is ready. */
    public static boolean z;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The assistant runs one of the capsule's actions: method is the action name and
     * extras hold its "params"; the capsule's action handler answers, and its JSON reply comes back
     * under "result" (absent when the handler gives none).
     */
    @Override
    public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
        android.os.Bundle reply = new android.os.Bundle();
        callback.ActionResultCallback callback = result -> reply.putString("result", result);
        new app.welnetix.handler.WelnetixActionTask(this, new app.welnetix.WelnetixCapsule(), method,
                extras != null ? extras : new android.os.Bundle(), callback, 1).run();
        return reply;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
