/*
 * Holds the content URI and the single tagname column of the search provider's tag_entry_table,
 * plus the inherited row id.
 */
package app.buds.helper;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class TagEntryTable implements BaseColumns {

    public static final Uri CONTENT_URI = SearchProviderContract.BASE_URI.buildUpon().appendPath("tag_entry_table").build();
    public static final String[] COLUMNS = new String[]{"tagname"};

}
