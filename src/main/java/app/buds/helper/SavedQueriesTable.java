/*
 * Holds the content URI and the two column names of the search provider's saved_queries table,
 * plus the inherited row id.
 */
package app.buds.helper;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SavedQueriesTable implements BaseColumns {

    public static final Uri CONTENT_URI = SearchProviderContract.BASE_URI.buildUpon().appendPath("saved_queries").build();
    public static final String[] COLUMNS = new String[]{"query", "timestamp"};

}
