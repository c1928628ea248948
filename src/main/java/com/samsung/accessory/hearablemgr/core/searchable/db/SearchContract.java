package com.samsung.accessory.hearablemgr.core.searchable.db;

import android.net.Uri;

/**
 * The tables of the search provider: their content URIs and the columns read back from them. The
 * tables are created by SearchDatabaseHelper.
 */
public final class SearchContract {
    public static final String AUTHORITY = "com.samsung.android.SM-R177.searchprovider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    private SearchContract() {
    }

    /** Every searchable menu, setting and tip. */
    public static final class IndexEntry {
        public static final String TABLE_NAME = "prefs_index";
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
        public static final String[] sColumnsToDisplay = {"title", "subtext", "path", "fragment", "depth",
                "valid", "menutype", "menuid", "state", "icon", "clickid", "controlstate", "ctrl"};
    }

    /** The same rows as IndexEntry, once per tag that finds them. */
    public static final class TagIndexEntry {
        public static final String TABLE_NAME = "tag_table";
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
        public static final String[] sColumnsToDisplay = {"tagvalue", "title", "subtext", "path", "fragment",
                "depth", "valid", "menutype", "menuid", "state", "icon", "clickid", "controlstate", "ctrl"};
    }

    /** Every word of the indexed titles and subtexts, for the typo correction. */
    public static final class WordIndexEntry {
        public static final String TABLE_NAME = "word_table";
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
        public static final String[] sColumnsToDisplay = {"wordvalue"};
    }

    /** The tags offered as search suggestions. */
    public static final class SavedTagIndexEntry {
        public static final String TABLE_NAME = "tag_entry_table";
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
        public static final String[] sColumnsToDisplay = {"tagname"};
    }

    /** The queries the user searched for, newest last. */
    public static final class SavedQueriesEntry {
        public static final String TABLE_NAME = "saved_queries";
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
        public static final String[] sColumnsToDisplay = {"query", "timestamp"};
    }
}
