/*
 * Declares the tag_table content URI and its columns, which are the prefs_index columns with a
 * leading tagvalue column, plus the inherited row id.
 */
package app.buds.helper;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class TagTable implements BaseColumns {

    public static final Uri CONTENT_URI = SearchProviderContract.BASE_URI.buildUpon().appendPath("tag_table").build();
    public static final String[] COLUMNS = new String[]{
            "tagvalue", "title", "subtext", "path", "icon", "fragment", "depth", 
            "valid", "menutype", "menuid", "state", "clickid", "controlstate", "ctrl"
    };

}
