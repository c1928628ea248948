// Stand-in for the settings-search SDK's column sets (known under an obfuscated name): the
// platform's SearchIndexablesContract columns.
package indexables;

import android.provider.SearchIndexablesContract;

/** The columns of the raw index rows and of the site map pairs. */
public final class SearchIndexColumns {
    public static final String[] rawColumns = SearchIndexablesContract.INDEXABLES_RAW_COLUMNS;
    public static final String[] siteMapColumns = SearchIndexablesContract.SITE_MAP_COLUMNS;

    private SearchIndexColumns() {
    }
}
