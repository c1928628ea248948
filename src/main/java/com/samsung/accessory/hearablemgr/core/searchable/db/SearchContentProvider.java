/*
 * Exposes one SQLite database through a content provider, mapping URIs to the five tables
 * prefs_index, saved_queries, tag_table, word_table and tag_entry_table. The static matcher turns
 * each URI into a code, and every public operation branches on that code to a table name and, for
 * URIs ending in a numeric id, adds an `_id` condition through buildIdSelection. onCreate must run
 * first, since it fills the context and database helper that every other method reads. Successful
 * writes call notifyChange on the request URI, and returned cursors are registered on that same
 * URI so observers can reload.
 */
package com.samsung.accessory.hearablemgr.core.searchable.db;

import text.TextBuilder;

import app.cache.AppLogger;


import logging.LogUtil;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

public class SearchContentProvider extends ContentProvider {

    /**
     * Each table has a code ending in 00 for the whole table and the same code plus one for a
     * single row addressed by id; saved_queries is 200/201. Unmatched URIs yield -1, which every
     * dispatcher below ends up treating as unsupported.
     */
    public static final UriMatcher uriMatcher;
    /**
     * Set in onCreate; it stays null until then, so no other method may run before onCreate.
     */
    public Context context;
    /**
     * Every read and write opens its database through this helper, which is also assigned in
     * onCreate.
     */
    public SearchDatabaseHelper dbHelper;

    static {
        // -1 is the code for the root and for any URI that matches no pattern.
        UriMatcher matcher = new UriMatcher(-1);
        uriMatcher = matcher;
        // The "#" patterns match only a numeric last segment, so prefs_index/12 gives 101 while
        // prefs_index/abc gives -1 and is rejected.
        matcher.addURI("com.samsung.android.SM-R177.searchprovider", "prefs_index", 100);
        matcher.addURI("com.samsung.android.SM-R177.searchprovider", "prefs_index/#", 101);
        matcher.addURI("com.samsung.android.SM-R177.searchprovider", "saved_queries", 200);
        matcher.addURI("com.samsung.android.SM-R177.searchprovider", "saved_queries/#", 201);
        matcher.addURI("com.samsung.android.SM-R177.searchprovider", "tag_table", 300);
        matcher.addURI("com.samsung.android.SM-R177.searchprovider", "tag_table/#", 301);
        matcher.addURI("com.samsung.android.SM-R177.searchprovider", "word_table", 400);
        matcher.addURI("com.samsung.android.SM-R177.searchprovider", "word_table/#", 401);
        matcher.addURI("com.samsung.android.SM-R177.searchprovider", "tag_entry_table", 500);
        matcher.addURI("com.samsung.android.SM-R177.searchprovider", "tag_entry_table/#", 501);
    }

    /**
     * Appends a row-id condition to an optional caller selection. Example: ("name = ?", 7) gives
     * "(name = ?) AND _id = '7'"; (null or "", 7) gives "_id = '7'".
     */
    public static String buildIdSelection(String selection, long id) {
        // Wrapping the caller's selection in parentheses keeps an OR inside it from binding to the
        // id test; "a = ? OR b = ?" with id 7 becomes "(a = ? OR b = ?) AND _id = '7'".
        return (TextUtils.isEmpty(selection) ? "" : TextBuilder.concat("(" + selection + ")", " AND ")) + "_id = '" + id + "'";
    }

    // Builds "column = ?  OR  column = ?..." with one term per selection argument.
    public static String buildOrSelection(String selection, String[] selectionArgs) {
        // Returning null leaves the caller with no WHERE clause, and SQLiteDatabase.update then
        // applies to every row of the table.
        if (selection == null || selectionArgs == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // The selection here is a column name, and one OR term is emitted per argument: three args
        // on "word" give "word = ?  OR  word = ?  OR  word = ?", and one arg gives just "word =
        // ?".
        for (int i = 0; i < selectionArgs.length - 1; i++) {
            stringBuffer.append(selection + " = ?  OR  ");
        }
        stringBuffer.append(selection + " = ?");
        // Logs the built clause at info level, then each argument on its own debug line.
        AppLogger.info("Berry_SearchContentProvider", "selection = " + stringBuffer + " selectionArgs = ");
        for (String arg : selectionArgs) {
            StringBuilder sb = new StringBuilder();
            sb.append(arg);
            sb.append(" ");
            AppLogger.debug("Berry_SearchContentProvider", sb.toString());
        }
        return stringBuffer.toString();
    }

    @Override // android.content.ContentProvider
    public final int bulkInsert(Uri uri, ContentValues[] valuesArray) {
        try {
            // Only the table codes 100, 300, 400 and 500 accept batches; saved_queries and
            // single-row URIs throw, and the catch at the end turns that throw into a return of 0.
            int match = uriMatcher.match(uri);
            int i = 0;
            if (match != 100) {
                if (match != 300) {
                    if (match != 400) {
                        if (match != 500) {
                            throw new UnsupportedOperationException();
                        }
                        // All rows go into one transaction so the batch commits together instead
                        // of once per row.
                        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                        writableDatabase.beginTransaction();
                        try {
                            for (ContentValues values : valuesArray) {
                                // SQLiteDatabase.insert returns -1 for a row it could not store,
                                // so that row is skipped without ending the batch and only stored
                                // rows add to the count.
                                if (writableDatabase.insert("tag_entry_table", null, values) != -1) {
                                    i++;
                                }
                            }
                            writableDatabase.setTransactionSuccessful();
                        } finally {
                            // endTransaction runs even if a row throws. After a throw, the
                            // outer catch returns 0.
                            writableDatabase.endTransaction();
                        }
                        // Observers are told only when at least one row was stored; a batch of
                        // zero stored rows returns 0 quietly.
                        if (i > 0) {
                            this.context.getContentResolver().notifyChange(uri, null);
                        }
                        return i;
                    }
                    // Same batch pattern as tag_entry_table, writing into word_table.
                    SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                    writableDatabase.beginTransaction();
                    try {
                        for (ContentValues values : valuesArray) {
                            if (writableDatabase.insert("word_table", null, values) != -1) {
                                i++;
                            }
                        }
                        writableDatabase.setTransactionSuccessful();
                    } finally {
                        writableDatabase.endTransaction();
                    }
                    if (i > 0) {
                        this.context.getContentResolver().notifyChange(uri, null);
                    }
                    return i;
                }
                // Same batch pattern, writing into tag_table.
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    for (ContentValues values : valuesArray) {
                        if (writableDatabase.insert("tag_table", null, values) != -1) {
                            i++;
                        }
                    }
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
                if (i > 0) {
                    this.context.getContentResolver().notifyChange(uri, null);
                }
                return i;
            }
            // Same batch pattern, writing into prefs_index.
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                for (ContentValues values : valuesArray) {
                    if (writableDatabase.insert("prefs_index", null, values) != -1) {
                        i++;
                    }
                }
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
            }
            if (i > 0) {
                this.context.getContentResolver().notifyChange(uri, null);
            }
            return i;
        } catch (Exception e) {
            // Any exception, whether from the database or an unsupported URI, is logged and
            // reported as 0 inserted rows.
            AppLogger.error("Berry_SearchContentProvider", "Exception e: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Takes the row id from the URI's last path segment and combines it with the caller's
     * selection. Errors are logged and returned as -1, which delete passes back as its count.
     */
    public final int deleteItem(Uri uri, String table, String selection, String[] selectionArgs) {
        try {
            return this.dbHelper.getWritableDatabase().delete(table, buildIdSelection(selection, ContentUris.parseId(uri)), selectionArgs);
        } catch (Exception e) {
            AppLogger.error("Berry_SearchContentProvider", "Exception deleteItem e: " + e.getMessage());
            return -1;
        }
    }

    /**
     * Deletes rows matching the caller's selection as given; a null selection removes every row of
     * the table. Errors give -1.
     */
    public final int deleteItems(String table, String selection, String[] selectionArgs) {
        try {
            return this.dbHelper.getWritableDatabase().delete(table, selection, selectionArgs);
        } catch (Exception e) {
            AppLogger.error("Berry_SearchContentProvider", "Exception deleteItems e: " + e.getMessage());
            return -1;
        }
    }

    @Override // android.content.ContentProvider
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        // Codes ending in 00 delete by the caller's selection alone, and codes ending in 01 also
        // restrict to the id in the URI.
        int match = uriMatcher.match(uri);
        if (match != 100) {
            if (match != 101) {
                if (match != 200) {
                    if (match != 201) {
                        if (match != 300) {
                            if (match != 301) {
                                if (match != 400) {
                                    if (match != 401) {
                                        if (match != 500) {
                                            if (match != 501) {
                                                throw new UnsupportedOperationException();
                                            }
                                            count = deleteItem(uri, "tag_entry_table", selection, selectionArgs);
                                        } else {
                                            count = deleteItems("tag_entry_table", selection, selectionArgs);
                                        }
                                    } else {
                                        count = deleteItem(uri, "word_table", selection, selectionArgs);
                                    }
                                } else {
                                    count = deleteItems("word_table", selection, selectionArgs);
                                }
                            } else {
                                count = deleteItem(uri, "tag_table", selection, selectionArgs);
                            }
                        } else {
                            count = deleteItems("tag_table", selection, selectionArgs);
                        }
                    } else {
                        count = deleteItem(uri, "saved_queries", selection, selectionArgs);
                    }
                } else {
                    count = deleteItems("saved_queries", selection, selectionArgs);
                }
            } else {
                count = deleteItem(uri, "prefs_index", selection, selectionArgs);
            }
        } else {
            count = deleteItems("prefs_index", selection, selectionArgs);
        }
        // A null selection always notifies, even when nothing was removed; otherwise only a
        // positive count notifies, so -1 from a failed delete stays silent. For example, delete on
        // tag_table with a null selection and an empty table returns 0 yet still notifies.
        if (selection == null || count > 0) {
            this.context.getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Restricts the query to the id in the URI's last segment, ANDed with the caller's selection.
     * Errors are logged and returned as null.
     */
    public final Cursor queryItem(Uri uri, String table, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            return this.dbHelper.getReadableDatabase().query(table, projection, buildIdSelection(selection, ContentUris.parseId(uri)), selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
            AppLogger.error("Berry_SearchContentProvider", "Exception queryItem e: " + e.getMessage());
            return null;
        }
    }

    /**
     * Runs the caller's selection, projection and sort unchanged, with no grouping. Errors are
     * logged and returned as null.
     */
    public final Cursor queryItems(String table, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            return this.dbHelper.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
            AppLogger.error("Berry_SearchContentProvider", "Exception queryItems e: " + e.getMessage());
            return null;
        }
    }

    @Override // android.content.ContentProvider
    public final String getType(Uri uri) {
        // Whole-table codes map to a "dir" MIME type and single-row codes to an "item" type, each
        // naming the table.
        switch (uriMatcher.match(uri)) {
            case 100:
                return "vnd.android.cursor.dir/com.samsung.android.SM-R177.searchprovider/prefs_index";
            case 101:
                return "vnd.android.cursor.item/com.samsung.android.SM-R177.searchprovider/prefs_index";
            case 200:
                return "vnd.android.cursor.dir/com.samsung.android.SM-R177.searchprovider/saved_queries";
            case 201:
                return "vnd.android.cursor.item/com.samsung.android.SM-R177.searchprovider/saved_queries";
            case 300:
                return "vnd.android.cursor.dir/com.samsung.android.SM-R177.searchprovider/tag_table";
            case 301:
                return "vnd.android.cursor.item/com.samsung.android.SM-R177.searchprovider/tag_table";
            case 400:
                return "vnd.android.cursor.dir/com.samsung.android.SM-R177.searchprovider/word_table";
            case 401:
                return "vnd.android.cursor.item/com.samsung.android.SM-R177.searchprovider/word_table";
            case 500:
                return "vnd.android.cursor.dir/com.samsung.android.SM-R177.searchprovider/tag_entry_table";
            case 501:
                return "vnd.android.cursor.item/com.samsung.android.SM-R177.searchprovider/tag_entry_table";
            default:
                // Any other code, including -1 for a URI that matched nothing, raises an error
                // naming the URI.
                throw new UnsupportedOperationException(LogUtil.withPrefix(uri, "Unknown uri: "));
        }
    }

    @Override // android.content.ContentProvider
    public final Uri insert(Uri uri, ContentValues values) {
        Uri withAppendedId;
        long insert;
        int match = uriMatcher.match(uri);
        // Only whole-table URIs accept an insert; an id-bearing or unknown URI falls to the final
        // branch and throws.
        if (match == 100) {
            insert = this.dbHelper.getWritableDatabase().insert("prefs_index", null, values);
            // A return of -1 means the insert failed; it is raised as SQLException rather than
            // returning null.
            if (insert <= 0) {
                throw new SQLException(LogUtil.withPrefix(uri, "Failed to insert row into "));
            }
            // The new row's URI is built from the contract's content URI for the table, not from
            // the request URI: row id 42 gives that URI with "/42" appended.
            withAppendedId = ContentUris.withAppendedId(SearchContract.IndexEntry.CONTENT_URI, insert);
        } else if (match == 200) {
            insert = this.dbHelper.getWritableDatabase().insert("saved_queries", null, values);
            if (insert <= 0) {
                throw new SQLException(LogUtil.withPrefix(uri, "Failed to insert row into "));
            }
            withAppendedId = ContentUris.withAppendedId(SearchContract.SavedQueriesEntry.CONTENT_URI, insert);
        } else if (match == 300) {
            insert = this.dbHelper.getWritableDatabase().insert("tag_table", null, values);
            if (insert <= 0) {
                throw new SQLException(LogUtil.withPrefix(uri, "Failed to insert row into "));
            }
            withAppendedId = ContentUris.withAppendedId(SearchContract.TagIndexEntry.CONTENT_URI, insert);
        } else if (match == 400) {
            insert = this.dbHelper.getWritableDatabase().insert("word_table", null, values);
            if (insert <= 0) {
                throw new SQLException(LogUtil.withPrefix(uri, "Failed to insert row into "));
            }
            withAppendedId = ContentUris.withAppendedId(SearchContract.WordIndexEntry.CONTENT_URI, insert);
        } else if (match == 500) {
            insert = this.dbHelper.getWritableDatabase().insert("tag_entry_table", null, values);
            if (insert <= 0) {
                throw new SQLException(LogUtil.withPrefix(uri, "Failed to insert row into "));
            }
            withAppendedId = ContentUris.withAppendedId(SearchContract.SavedTagIndexEntry.CONTENT_URI, insert);
        } else {
            throw new UnsupportedOperationException(LogUtil.withPrefix(uri, "Unknown uri: "));
        }
        // Reached only after a successful insert, because every failure path throws before this
        // point.
        this.context.getContentResolver().notifyChange(uri, null);
        return withAppendedId;
    }

    @Override // android.content.ContentProvider
    public final boolean onCreate() {
        AppLogger.info("Berry_SearchContentProvider", "onCreate");
        this.context = getContext();
        this.dbHelper = SearchDatabaseHelper.getInstance(this.context);
        return true;
    }

    @Override // android.content.ContentProvider
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        // Same code-to-table routing as delete: codes ending in 00 query by selection, and codes
        // ending in 01 also restrict to the URI's id.
        int match = uriMatcher.match(uri);
        if (match != 100) {
            if (match != 101) {
                if (match != 200) {
                    if (match != 201) {
                        if (match != 300) {
                            if (match != 301) {
                                if (match != 400) {
                                    if (match != 401) {
                                        if (match != 500) {
                                            if (match != 501) {
                                                // Unlike bulkInsert, an unknown URI here reaches the
                                                // caller as an exception.
                                                throw new UnsupportedOperationException(LogUtil.withPrefix(uri, "Unknown uri: "));
                                            }
                                            cursor = queryItem(uri, "tag_entry_table", projection, selection, selectionArgs, sortOrder);
                                        } else {
                                            cursor = queryItems("tag_entry_table", projection, selection, selectionArgs, sortOrder);
                                        }
                                    } else {
                                        cursor = queryItem(uri, "word_table", projection, selection, selectionArgs, sortOrder);
                                    }
                                } else {
                                    cursor = queryItems("word_table", projection, selection, selectionArgs, sortOrder);
                                }
                            } else {
                                cursor = queryItem(uri, "tag_table", projection, selection, selectionArgs, sortOrder);
                            }
                        } else {
                            cursor = queryItems("tag_table", projection, selection, selectionArgs, sortOrder);
                        }
                    } else {
                        cursor = queryItem(uri, "saved_queries", projection, selection, selectionArgs, sortOrder);
                    }
                } else {
                    cursor = queryItems("saved_queries", projection, selection, selectionArgs, sortOrder);
                }
            } else {
                cursor = queryItem(uri, "prefs_index", projection, selection, selectionArgs, sortOrder);
            }
        } else {
            cursor = queryItems("prefs_index", projection, selection, selectionArgs, sortOrder);
        }
        // queryItem and queryItems return null on error, so the null is passed on without
        // registering it.
        if (cursor != null) {
            // Ties the cursor to the request URI, so a notifyChange on that URI from an insert,
            // update or delete tells its observers the data changed.
            cursor.setNotificationUri(this.context.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override // android.content.ContentProvider
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int update;
        int match = uriMatcher.match(uri);
        // saved_queries codes 200 and 201 are missing from both branches, so updates to that table
        // throw.
        if (match == 100 || match == 300 || match == 400 || match == 500) {
            // Treats selection as a column name and ORs one equality per argument. With ("word",
            // ["a", "b"]) the rows whose word is "a" or "b" get the new values; with a null
            // selection or null args, every row of the table is updated.
            String orSelection = buildOrSelection(selection, selectionArgs);
            try {
                int currentMatch = uriMatcher.match(uri);
                if (currentMatch == 100) {
                    update = this.dbHelper.getWritableDatabase().update("prefs_index", values, orSelection, selectionArgs);
                } else if (currentMatch == 300) {
                    update = this.dbHelper.getWritableDatabase().update("tag_table", values, orSelection, selectionArgs);
                } else if (currentMatch == 400) {
                    update = this.dbHelper.getWritableDatabase().update("word_table", values, orSelection, selectionArgs);
                } else if (currentMatch != 500) {
                    update = -1;
                } else {
                    update = this.dbHelper.getWritableDatabase().update("tag_entry_table", values, orSelection, selectionArgs);
                }
            } catch (Exception e) {
                // Database errors are logged and reported as -1, and no notification is sent.
                AppLogger.error("Berry_SearchContentProvider", "Exception updateItems e: " + e.getMessage());
                return -1;
            }
        } else if (match == 101 || match == 301 || match == 401 || match == 501) {
            // For "/#" URIs, the OR chain is combined with the id condition by buildIdSelection.
            // Example: ("tag", ["x"]) on .../5 gives "(tag = ?) AND _id = '5'". A null selection or
            // null args leaves only "_id = '5'".
            String orSelection = buildOrSelection(selection, selectionArgs);
            try {
                match = uriMatcher.match(uri);
                if (match == 101) {
                    // The id comes from the URI's last segment; the same selectionArgs fill the
                    // "?" placeholders of the OR chain.
                    update = this.dbHelper.getWritableDatabase().update("prefs_index", values, buildIdSelection(orSelection, ContentUris.parseId(uri)), selectionArgs);
                } else if (match == 301) {
                    update = this.dbHelper.getWritableDatabase().update("tag_table", values, buildIdSelection(orSelection, ContentUris.parseId(uri)), selectionArgs);
                } else if (match == 401) {
                    update = this.dbHelper.getWritableDatabase().update("word_table", values, buildIdSelection(orSelection, ContentUris.parseId(uri)), selectionArgs);
                } else if (match != 501) {
                    update = -1;
                } else {
                    update = this.dbHelper.getWritableDatabase().update("tag_entry_table", values, buildIdSelection(orSelection, ContentUris.parseId(uri)), selectionArgs);
                }
            } catch (Exception e) {
                // Errors during a single-row update are also reported as -1 without notifying
                // observers.
                AppLogger.error("Berry_SearchContentProvider", "Exception updateItem e: " + e.getMessage());
                return -1;
            }
        } else {
            // Unknown URIs and saved_queries URIs are rejected here.
            throw new UnsupportedOperationException();
        }
        // Only an update that changed at least one row notifies; 0 and -1 return without
        // notifying.
        if (update > 0) {
            this.context.getContentResolver().notifyChange(uri, null);
        }
        return update;
    }
}
