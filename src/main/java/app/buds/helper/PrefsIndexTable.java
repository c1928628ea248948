/*
 * Declares the content URI and column names of the search provider's prefs_index table, with the
 * row id column inherited from BaseColumns.
 */
package app.buds.helper;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PrefsIndexTable implements BaseColumns {

    public static final Uri CONTENT_URI = SearchProviderContract.BASE_URI.buildUpon().appendPath("prefs_index").build();
    public static final String[] COLUMNS = new String[]{
            "title", "subtext", "path", "icon", "fragment", "depth",
            "valid", "menutype", "menuid", "state", "clickid", "controlstate", "ctrl"
    };

}
