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

    /** The app's capsule, which runs the assistant's actions. */
    public interface ActionHandler {
        void executeAction(CapsuleProvider provider, String actionName, android.os.Bundle params,
                callback.ActionResultCallback callback);
    }

    private static ActionHandler handler;

    /** The app registers its capsule at start. */
    public static void setActionHandler(ActionHandler actionHandler) {
        handler = actionHandler;
    }

    /**
     * The assistant runs one of the capsule's actions: method is the action name and each extra
     * one of its parameters, handed on as "params" (name to list of values); the capsule's JSON
     * reply comes back under "result" (absent when it gives none or no capsule is registered).
     */
    @Override
    public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
        android.os.Bundle reply = new android.os.Bundle();
        java.util.HashMap<String, java.util.ArrayList<String>> params = new java.util.HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                params.put(key, new java.util.ArrayList<>(java.util.List.of(String.valueOf(extras.get(key)))));
            }
        }
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("params", params);
        if (handler != null) {
            handler.executeAction(this, method, bundle, result -> reply.putString("result", result));
        }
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
