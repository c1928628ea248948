/*
 * Keeps a single SQLite database of search index tables in the app cache directory and builds and
 * fills it. Opening it for the first time creates four FTS4 virtual tables and one plain table,
 * then asks SearchProviderOperationHelper to parse search XML and insert rows. An upgrade drops
 * the four FTS tables and repeats that create-and-fill step. reconstruct rebuilds the same schema
 * but leaves the tables empty.
 */
package com.samsung.accessory.hearablemgr.core.searchable.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

import java.io.File;

public class SearchDatabaseHelper extends SQLiteOpenHelper {
    public static SearchDatabaseHelper sSingleton;
    /**
     * SQLiteOpenHelper compares this to the version stored in the file, and a higher value runs
     * onUpgrade. It is read only when the constructor runs, so changing it after the singleton
     * exists has no effect.
     */
    public static int DATABASE_VERSION = 1;
    public Context mContext;

    public SearchDatabaseHelper(Context context) {
        // The file lives under getCacheDir(), which Android may clear; the next open then finds no
        // database and runs onCreate again.
        super(context, context.getCacheDir() + File.separator + "galteto_search.db", null,
                DATABASE_VERSION);
        mContext = context;
        SearchLog.iw("Berry_SearchDatabaseHelper", "SearchDatabaseHelper galteto_search.db " + DATABASE_VERSION);
    }

    /**
     * The context from the first call is kept for the life of the process, and later arguments are
     * ignored. synchronized stops two threads from each building a helper.
     */
    public static synchronized SearchDatabaseHelper getInstance(Context context) {
        if (null == sSingleton) {
            sSingleton = new SearchDatabaseHelper(context);
        }
        return sSingleton;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SearchLog.i("Berry_SearchDatabaseHelper", "onCreate");
        bootstrapDB(db);
        SearchLog.i("Berry_SearchDatabaseHelper", "bootstrapDB");
        // Population runs only after every table exists, because the insert step writes into them.
        startDBInsertIntentService(mContext);
        SearchLog.i("Berry_SearchDatabaseHelper", "startDBInsertIntentService");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SearchLog.i("Berry_SearchDatabaseHelper", "onUpgrade");
        if (null != db) {
            // The drop must come first, since the virtual tables are created without IF NOT EXISTS
            // and a second CREATE would fail. saved_queries is not in the drop list, so it
            // survives.
            dropTables(db);
            onCreate(db);
        } else {
            SearchLog.e("Berry_SearchDatabaseHelper",
                    "onUpgrade db is null");
        }
    }

    /**
     * Unlike onUpgrade, this does not refill the tables, so callers get an empty index.
     */
    public void reconstruct(SQLiteDatabase db) {
        SearchLog.i("Berry_SearchDatabaseHelper", "reconstruct");
        if (null != db) {
            dropTables(db);
            bootstrapDB(db);
        } else {
            SearchLog.w("Berry_SearchDatabaseHelper", "reconstruct db is null");
        }
    }

    public final void dropTables(SQLiteDatabase db) {
        SearchLog.i("Berry_SearchDatabaseHelper", "dropTables");
        if (null != db) {
            db.execSQL("DROP TABLE IF EXISTS prefs_index");
            db.execSQL("DROP TABLE IF EXISTS word_table");
            db.execSQL("DROP TABLE IF EXISTS tag_table");
            db.execSQL("DROP TABLE IF EXISTS tag_entry_table");
        } else {
            SearchLog.e("Berry_SearchDatabaseHelper",
                    "dropTables db is null");
        }
    }

    public final void bootstrapDB(SQLiteDatabase db) {
        if (null != db) {
            // Create a table to store index information.
            SearchLog.d("Berry_SearchDatabaseHelper", "CREATE_INDEX_TABLE");
            // FTS4 indexes every column as text, so MATCH queries can hit any of them.
            db.execSQL("CREATE VIRTUAL TABLE prefs_index USING fts4(title, subtext, path, fragment, depth, valid, menutype, menuid, state, icon, clickid, controlstate, ctrl)");
            // Create a table to store save queries information.
            SearchLog.d("Berry_SearchDatabaseHelper", "CREATE_SAVED_QUERIES_TABLE");
            // This is the only plain table and the only IF NOT EXISTS, so saved queries outlast
            // every rebuild.
            db.execSQL("CREATE TABLE IF NOT EXISTS saved_queries(query VARCHAR(64) NOT NULL, timestamp INTEGER)");
            // Create a table to store word information
            SearchLog.d("Berry_SearchDatabaseHelper", "CREATE_WORD_INDEX_TABLE");
            db.execSQL("CREATE VIRTUAL TABLE word_table USING fts4(wordvalue)");
            // Create a table to store tag for search
            SearchLog.d("Berry_SearchDatabaseHelper", "CREATE_TAG_INDEX_TABLE");
            // Same columns as prefs_index, with tagvalue added in front.
            db.execSQL("CREATE VIRTUAL TABLE tag_table USING fts4(tagvalue, title, subtext, path, fragment, depth, valid, menutype, menuid, state, icon, clickid, controlstate, ctrl)");
            // Create a table to store saved tag
            SearchLog.d("Berry_SearchDatabaseHelper", "CREATE_SAVED_TAG_TABLE");
            db.execSQL("CREATE VIRTUAL TABLE tag_entry_table USING fts4(tagname)");
        } else {
            SearchLog.e("Berry_SearchDatabaseHelper",
                    "bootstrapDB db is null");
        }
        SearchLog.i("Berry_SearchDatabaseHelper", "Bootstrapped database");
    }

    public void startDBInsertIntentService(Context context) {
        SearchProviderOperationHelper
                .getInstance()
                .parseSearchXmlAndInsertToDB();
    }
}
