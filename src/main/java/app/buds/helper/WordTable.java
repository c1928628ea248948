/*
 * Holds the content URI and the single wordvalue column of the search provider's word_table, plus
 * the inherited row id.
 */
package app.buds.helper;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class WordTable implements BaseColumns {

    public static final Uri CONTENT_URI = SearchProviderContract.BASE_URI.buildUpon().appendPath("word_table").build();
    public static final String[] COLUMNS = new String[]{"wordvalue"};

}
