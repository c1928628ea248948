// Stand-in for the system finder SDK's provider base class. The finder app that queries it is a
// host not rebuilt here; this base answers its queries from getSearchResult.
package com.samsung.android.lib.galaxyfinder.search.api;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import java.util.List;

import entry.SearchResultItem;
import result.SearchResult;

/**
 * A query's first selection argument is the text to search; the rows come back with the columns
 * key, icon, title, text and intent (as an intent URI), at most the result's maxItems rows (and
 * the "limit" of the query URI). call("getAppLaunchIntent") and call("getInAppSearchIntent")
 * hand over the app's intents under "intent".
 */
public abstract class SamsungSearchProvider extends ContentProvider {
    private static final String[] COLUMNS = {"key", "icon", "title", "text", "intent"};

    /** The key the finder files this app's results under. */
    public String getModuleKey() {
        return getContext().getPackageName();
    }

    public abstract Intent makeAppLaunchIntent();

    public abstract Intent makeInAppSearchIntent();

    public abstract SearchResult getSearchResult(String query, int limit, CancellationSignal cancellationSignal);

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String limitText = uri.getQueryParameter("limit");
        int limit = limitText == null ? 0 : Integer.parseInt(limitText);
        SearchResult result = getSearchResult(selectionArgs[0], limit, new CancellationSignal());
        if (result == null) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        List<SearchResultItem> items = result.getItems();
        int count = items.size();
        if (result.getMaxItems() > 0) {
            count = Math.min(count, result.getMaxItems());
        }
        if (limit > 0) {
            count = Math.min(count, limit);
        }
        for (int i = 0; i < count; i++) {
            SearchResultItem item = items.get(i);
            cursor.addRow(new Object[]{item.key, item.icon, item.title, item.text, item.getIntent().toUri(Intent.URI_INTENT_SCHEME)});
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = new Bundle();
        if ("getAppLaunchIntent".equals(method)) {
            bundle.putParcelable("intent", makeAppLaunchIntent());
            return bundle;
        }
        if ("getInAppSearchIntent".equals(method)) {
            bundle.putParcelable("intent", makeInAppSearchIntent());
            return bundle;
        }
        return super.call(method, arg, extras);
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
