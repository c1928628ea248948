// Stand-in for the phone's diagnostics agent app (com.sec.android.diagmonagent): its content provider,
// which takes the apps' analytics logs and diagnostics setups. It keeps what it gets.
package diagmonagent;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * insert(content://.../log, values) keeps one log and answers its uri with result 0 (taken);
 * call(method, arg, extras) keeps the setup ("method arg extras") and answers result "success".
 */
public final class DiagMonAgentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.sec.android.log.diagmonagent.sa";
    /** The logs received, in order. */
    public static final List<ContentValues> logs = Collections.synchronizedList(new ArrayList<>());
    /** The setups received (method, arg and the bundle's values), in order. */
    public static final List<String> setups = Collections.synchronizedList(new ArrayList<>());

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        logs.add(new ContentValues(values));
        return Uri.withAppendedPath(uri, "0");
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        StringBuilder setup = new StringBuilder(method + " " + arg);
        for (String key : extras != null ? new java.util.TreeSet<>(extras.keySet()) : Collections.<String>emptySet()) {
            setup.append(' ').append(key).append('=').append(extras.get(key));
        }
        setups.add(setup.toString());
        Bundle result = new Bundle();
        result.putString("result", "success");
        return result;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
