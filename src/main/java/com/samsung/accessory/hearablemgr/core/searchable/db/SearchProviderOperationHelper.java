/*
 * Wraps content-provider access to the settings search index. It turns parsed search items into
 * ContentValues rows and bulk-inserts them into the index, tag, word and saved-tag tables, and it
 * deletes from and queries those tables. Query rows are turned back into SettingsItem objects. A
 * rebuild reconstructs the database, then a task on a single-thread executor clears four tables
 * and refills them from XML data. Searches use either a substring LIKE query or a length-filtered
 * query followed by in-memory fuzzy matching. Both are scoped by a menutype pattern built from the
 * search id, and Hiragana input also matches its Katakana form.
 */
package com.samsung.accessory.hearablemgr.core.searchable.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.FuzzySearch;
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.JapaneseCharacter;
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.ResultWrapper;
import com.samsung.accessory.hearablemgr.core.searchable.enhancedsearch.SearchAdapter;
import com.samsung.accessory.hearablemgr.core.searchable.model.SavedQueryItem;
import com.samsung.accessory.hearablemgr.core.searchable.model.SavedSuggestionItem;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SearchProviderOperationHelper {
    private final static String TAG = "Berry_SearchProviderOperationHelper";
    public final Context mContext;
    public final ContentResolver mCr;
    /**
     * Tasks queued on one instance run one at a time in submission order, so two rebuilds through
     * the same instance never interleave their delete and insert steps.
     */
    public Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Created lazily by getInstance; the rebuild task also fetches it from there instead of using
     * the instance that queued it.
     */
    public static SearchProviderOperationHelper instance = null;

    /**
     * The resolver comes from the application context. Because this constructor is public, extra
     * instances with their own executors can exist beside the singleton.
     */
    public SearchProviderOperationHelper() {
        mContext = Application.getContext();
        mCr = mContext.getContentResolver();
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public synchronized static SearchProviderOperationHelper getInstance() {
        if (instance == null) {
            instance = new SearchProviderOperationHelper();
        }
        return instance;
    }

    /**
     * Builds one index row per item, with the array sized to the list so every slot is filled.
     * Returns the row count the provider reports. These column keys are the ones parseSearchItem
     * reads back.
     */
    public int bulkInsert(List<SearchItem> searchItemArrayList) throws RemoteException {
        ContentValues[] cvsArray = new ContentValues[searchItemArrayList.size()];

        int i = 0;
        for (SearchItem item : searchItemArrayList) {
            ContentValues cvs = new ContentValues();
            cvs.put("title", item.getTitle());
            cvs.put("subtext", item.getSubtext());
            cvs.put("path", item.getPath());
            cvs.put("depth", item.getDepth());
            cvs.put("icon", item.getIcon());
            cvs.put("fragment", item.getFragment());
            // Stored from a boolean; when reading back, parseSearchItem treats only the integer 1
            // as true.
            cvs.put("valid", item.isValid());
            cvs.put("menutype", item.getMenuType());
            cvs.put("menuid", item.getMenuId());
            cvs.put("state", item.getState());
            cvs.put("clickid", item.getClickId());
            cvs.put("controlstate", item.getControlState());
            cvs.put("ctrl", item.getCtrlAttr());
            cvsArray[i] = cvs;
            i++;
        }

        return bulkInsert(SearchContract.IndexEntry.CONTENT_URI, cvsArray);
    }

    /**
     * Flattens the map into one row per (tag, item) pair, with the map key in tagvalue, so an item
     * listed under two tags yields two rows. For example, {"a":[x,y],"b":[z]} gives three rows.
     * The array size comes from getMapSizeForCvsArray, which walks the same entries, so the index
     * i ends exactly at the array length.
     */
    public int bulkInsertTagItems(HashMap<String, List<SearchItem>> searchTagArrayList) throws RemoteException {
        int size = getMapSizeForCvsArray(searchTagArrayList);
        SearchLog.d(TAG, "bulkInsertTagItems : size : " + size);

        ContentValues[] cvsArray = new ContentValues[size];

        int i = 0;
        for (String item : searchTagArrayList.keySet()) {
            for (SearchItem searchItem : searchTagArrayList.get(item)) {
                SearchLog.d(TAG, "bulkInsertTagItems : tagName : " + item);
                ContentValues cvs = new ContentValues();
                cvs.put("tagvalue", item);
                cvs.put("title", searchItem.getTitle());
                cvs.put("subtext", searchItem.getSubtext());
                cvs.put("path", searchItem.getPath());
                cvs.put("depth", searchItem.getDepth());
                cvs.put("icon", searchItem.getIcon());
                cvs.put("fragment", searchItem.getFragment());
                cvs.put("valid", searchItem.isValid());
                cvs.put("menutype", searchItem.getMenuType());
                cvs.put("menuid", searchItem.getMenuId());
                cvs.put("state", searchItem.getState());
                cvs.put("clickid", searchItem.getClickId());
                cvs.put("controlstate", searchItem.getControlState());
                cvs.put("ctrl", searchItem.getCtrlAttr());
                cvsArray[i] = cvs;
                i++;
            }
        }
        return bulkInsert(SearchContract.TagIndexEntry.CONTENT_URI, cvsArray);
    }

    /**
     * One row per distinct word, since the set has already dropped duplicates. Row order follows
     * the set's iteration order, which is unspecified.
     */
    public int bulkInsertWordItems(final HashSet<String> searchWordsArrayList) {
        ContentValues[] cvsArray = new ContentValues[searchWordsArrayList.size()];

        int i = 0;
        for (final String item : searchWordsArrayList) {
            ContentValues cvs = new ContentValues();
            cvs.put("wordvalue", item);
            cvsArray[i] = cvs;
            i++;
        }

        return bulkInsert(SearchContract.WordIndexEntry.CONTENT_URI, cvsArray);
    }

    /**
     * One saved-tag row per list entry; duplicate names are inserted as given. This differs from
     * insertSavedTagItem, which deletes a matching name first.
     */
    public int bulkIntersEntryTagItems(List<String> entryTagArrayList) throws RemoteException {
        ContentValues[] cvsArray = new ContentValues[entryTagArrayList.size()];

        int i = 0;
        for (String item : entryTagArrayList) {
            ContentValues cvs = new ContentValues();
            cvs.put("tagname", item);
            cvsArray[i] = cvs;
            i++;
        }

        return bulkInsert(SearchContract.SavedTagIndexEntry.CONTENT_URI, cvsArray);
    }

    /**
     * Every bulk helper ends here; any exception from the provider propagates to the caller.
     */
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return mCr.bulkInsert(uri, values);
    }

    /**
     * A null selection removes every row of the index table. Returns -1 if the resolver is missing
     * or the provider throws.
     */
    public int deleteAll() throws RemoteException {
        return delete(SearchContract.IndexEntry.CONTENT_URI, null, null);
    }

    public int deleteAllWordItems() {
        return delete(SearchContract.WordIndexEntry.CONTENT_URI, null, null);
    }

    public int deleteAllTagItems() throws RemoteException {
        return delete(SearchContract.TagIndexEntry.CONTENT_URI, null, null);
    }

    public int deleteAllSavedTagItems() {
        return delete(SearchContract.SavedTagIndexEntry.CONTENT_URI, null, null);
    }

    /**
     * The schema is reconstructed synchronously on the calling thread, but the refill is only
     * queued. The method therefore returns while the tables are still empty.
     */
    public void recreateSearchDB() {
        SQLiteDatabase db = getWritableDatabase();
        SearchDatabaseHelper.getInstance(mContext).reconstruct(db);
        SearchLog.iw(TAG, "recreating_db");

        parseSearchXmlAndInsertToDB();
    }

    /**
     * Returns null instead of throwing when the database cannot be opened for writing; the error
     * is only logged.
     */
    public final SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = SearchDatabaseHelper.getInstance(mContext).getWritableDatabase();
        } catch (SQLiteException e) {
            SearchLog.ew(TAG, "Cannot open writable database" + e);
        }
        return db;
    }

    /**
     * Deleting any row with the same name first keeps each tag once and gives it the newest rowId.
     * That puts it first in the rowId DESC order of getAllSearchSuggestionItems. Failures are
     * logged and swallowed.
     */
    public void insertSavedTagItem(String tagName) throws RemoteException {
        ContentValues cvs = new ContentValues();
        cvs.put("tagname", tagName);
        try {
            delete(SearchContract.SavedTagIndexEntry.CONTENT_URI, "tagname = ?", new String[]{tagName});
            Uri uri = insert(SearchContract.SavedTagIndexEntry.CONTENT_URI, cvs);
            SearchLog.i(TAG, "uri : " + uri);
        } catch (Exception e) {
            SearchLog.e(TAG, "can not update search tag. error: " + e.getLocalizedMessage());
        }
    }

    /**
     * Same delete-then-insert pattern: re-saving an existing query refreshes its timestamp and
     * moves it to the top of the rowId DESC cursor from getSavedQueryResultCursor.
     */
    public void insertSavedQueryItem(SavedQueryItem savedQueryItem) throws RemoteException {

        ContentValues cvs = new ContentValues();
        cvs.put("query", savedQueryItem.getQueryString());
        cvs.put("timestamp", savedQueryItem.getTimestamp());

        try {

            delete(SearchContract.SavedQueriesEntry.CONTENT_URI, "query = ?", new String[]{savedQueryItem.getQueryString()});
            Uri uri = insert(SearchContract.SavedQueriesEntry.CONTENT_URI, cvs);
            SearchLog.i(TAG, "uri : " + uri);
        } catch (Exception e) {
            SearchLog.e(TAG, "Cannot update saved Search queries" + e);
        }
    }

    /**
     * Returns null when there is no resolver; otherwise returns whatever row Uri the provider
     * gives back.
     */
    public final Uri insert(Uri uri, ContentValues values) {
        if (mCr == null) {
            return null;
        }
        return mCr.insert(uri, values);
    }

    /**
     * Returns null when the resolver or uri is missing, or when the provider throws. Callers must
     * check for null and close any cursor they receive.
     */
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                         String sortOrder) {
        Cursor cursor = null;
        if (mCr == null || uri == null) {
            return null;
        }
        try {
            cursor = mCr.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception query e: " + e.getMessage());
        }
        return cursor;
    }

    /**
     * A null argument gives a null selection, which deletes every saved query. Otherwise only rows
     * whose query text matches exactly are removed.
     */
    public int deleteSavedQueryItem(String savedQuery) throws RemoteException {

        String selection = (null == savedQuery) ? null : "query = ?";
        String[] selectionArgs = (null == savedQuery) ? null : new String[]{savedQuery};

        return delete(SearchContract.SavedQueriesEntry.CONTENT_URI,
                selection, selectionArgs);
    }

    /**
     * -1 marks failure, whether from a missing resolver or a provider exception, which keeps it
     * distinct from a successful delete of 0 rows.
     */
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        if (mCr == null) {
            return -1;
        }
        int deleted = -1;
        try {
            deleted = mCr.delete(uri, selection, selectionArgs);
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception e: " + e.getMessage());
        }
        return deleted;
    }

    /**
     * Returns a list of SettingsItem fuzzily matching the given query
     *
     * @param query query to be used for search
     * @param SearchId id matched against the menu type
     * @return List of search result items
     */

    public List<SettingsItem> getFuzzySearchResultList(String query, int SearchId) {

        SearchLog.i(TAG, "getFuzzySearchResultList " + query + "; searchID: " + SearchId);

        List<SettingsItem> settingsItemListFromDatabase = new ArrayList<>();
        // menutype is matched as a substring of the id's digits. For example, id 1 gives "%1%",
        // which also matches menutype values 12 or 21.
        String SearchIdStr = SearchId + "";
        SearchIdStr="%"+SearchIdStr+"%";
        String selectionFinal="";
        // For Hiragana input, a title passes the length filter if it is at least as long as either
        // the original query or its Katakana form.
        if (JapaneseCharacter.isHiraganaLanguage(query)) {
            selectionFinal=selectionFuzzySearchJapan(query, JapaneseCharacter.convertHiraganaToKatakana(query));
        }else {
            // The query text itself is not part of the SQL; only titles at least query.length()
            // characters long are loaded. For example, "wifi" (4) keeps "Wi-Fi calling" but drops
            // "Wi". The actual matching happens later in FuzzySearch.
            selectionFinal=String.format("LENGTH(%s) >= %d "+"AND %s LIKE ?","title",query.length(),"menutype");
        }
        // Both possible selections contain exactly one placeholder, the menutype pattern, so this
        // single argument fits either branch.
        String[] selectArgs={SearchIdStr};
        Cursor cursor = query(
                SearchContract.IndexEntry.CONTENT_URI,
                SearchContract.IndexEntry.sColumnsToDisplay, selectionFinal, selectArgs, null);

        if (cursor != null && cursor.getCount() > 0) {
            SearchLog.i(TAG, "getFuzzySearchResultList: cursor is not null: " + cursor.getCount());
            try {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    SettingsItem item = parseSearchItem(cursor, SearchId);
                    // Rows whose click id fails checkItemIsValid are dropped before any matching
                    // takes place.
                    if (SearchUtil.checkItemIsValid(item.getClickId())) {
                        settingsItemListFromDatabase.add(item);
                    }
                }
            } finally {
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
            SearchLog.e(TAG, "getFuzzySearchResultList: cursor is null");
        }

        // Fuzzy matching compares the query only against each item's title; subtext and path play
        // no part.
        SearchAdapter<SettingsItem> adapter = s -> s.getTitle();

        List<SettingsItem> settingsItemListFiltered = new ArrayList<>();
        if (!settingsItemListFromDatabase.isEmpty()) {

            // The filtered list keeps whatever order searchUnordered returns its wrappers in.
            List<ResultWrapper<SettingsItem>> searchResult = FuzzySearch.searchUnordered(query, settingsItemListFromDatabase, adapter);

            if (!searchResult.isEmpty()) {
                for (ResultWrapper<SettingsItem> resultWrapper : searchResult) {
                    settingsItemListFiltered.add(resultWrapper.getMainObejct());
                }
            }
        }
        return settingsItemListFiltered;
    }

    /**
     * Escapes % and _ with a backslash so they match literally in LIKE patterns that declare
     * ESCAPE '\'. For example, "50%_off" becomes "50\%\_off". Every selection in this class that
     * uses the result declares that escape.
     */
    public static String filterSqliteMetaChar(String s) {
        String[] specialChars = new String[]{"%", "_"};
        for (String specialChar : specialChars) {
            if (s.contains(specialChar)) {
                s = s.replace(specialChar, "\\" + specialChar);
            }
        }
        return s;
    }

    public List<SettingsItem> getNonFuzzySearchResultList(String query, int SearchId) {
        SearchLog.i(TAG, "getNonFuzzySearchResultList " + query+"searchID: "+SearchId);

        List<SettingsItem> settingsItemListFromDatabase = new ArrayList<>();

        // Wraps the escaped query for a substring match; "a_b" becomes "%a\_b%".
        String qUpdated = "%"+filterSqliteMetaChar(query)+"%";
        SearchLog.i(TAG, "q: " + qUpdated);
        // Placeholder order is title then menutype, matching the order of selectionArgs below.
        String selection="title"+" LIKE ? ESCAPE '\\' AND "+"menutype"+" LIKE ?";
        String SearchIdStr = SearchId + "";
        SearchIdStr="%"+SearchIdStr+"%";
        String[] selectionArgs = { qUpdated,SearchIdStr };
        // For Hiragana input, both the selection and its arguments are replaced together so that
        // their three placeholders stay aligned.
        if (JapaneseCharacter.isHiraganaLanguage(query)) {
            selection=selectionNonFuzzySearchJapan(SearchId);
            selectionArgs =selectionArgsNonFuzzySearchJapan(query, JapaneseCharacter.convertHiraganaToKatakana(query),SearchId);
        }

        Cursor cursor = query(SearchContract.IndexEntry.CONTENT_URI,
                SearchContract.IndexEntry.sColumnsToDisplay,
                selection,selectionArgs ,null);

        if (cursor != null && cursor.getCount() > 0) {
            SearchLog.i(TAG, "getNonFuzzySearchResultList: cursor is not null: " + cursor.getCount());
            try {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    SettingsItem item = parseSearchItem(cursor, SearchId);
                    if (SearchUtil.checkItemIsValid(item.getClickId())) {
                        settingsItemListFromDatabase.add(item);
                    }
                }
            } finally {
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
            SearchLog.e(TAG, "getNonFuzzySearchResultList: cursor is null");
        }

        return settingsItemListFromDatabase;
    }
    /**
     * Two length conditions joined by OR, then a menutype LIKE placeholder. Its only argument is
     * the menutype pattern supplied by getFuzzySearchResultList.
     */
    public String selectionFuzzySearchJapan(String q, String qKatakana){
        SearchLog.i(TAG, "selectionFuzzySearchJapan ");
        String selectionJpn=String.format("(LENGTH(%s) >= %d "+"OR LENGTH(%s) >= %d) "+"AND %s LIKE ?","title",q.length(),"title",qKatakana.length(),"menutype");
        SearchLog.i(TAG, "selectionFuzzySearchJapan-selection: " + selectionJpn);
        return selectionJpn;
    }

    /**
     * The placeholders expect, in order: the Hiragana pattern, the Katakana pattern and the
     * menutype pattern, exactly as selectionArgsNonFuzzySearchJapan builds them.
     */
    public final String selectionNonFuzzySearchJapan(int SearchId){
        SearchLog.i(TAG, "selectiontForJapan "+
                         "(title LIKE ? OR title LIKE ?) AND menutype LIKE ?");
        return "(title LIKE ? ESCAPE '\\' OR title LIKE ? ESCAPE '\\') AND menutype LIKE ?";
    }
    /**
     * Both query forms are escaped and wrapped in %, and the id is wrapped the same way as in the
     * non-Japanese path.
     */
    public final String[] selectionArgsNonFuzzySearchJapan(String query, String qKatakana,int SearchId){
        return new String[]{"%"+filterSqliteMetaChar(query)+"%", "%"+filterSqliteMetaChar(qKatakana)+"%","%"+SearchId+"%"};
    }

    /**
     * The candidate word decides the strategy: length-filtered fuzzy matching or escaped substring
     * matching. Both apply the same menutype scoping and click-id validity check.
     */
    public List<SettingsItem> getSearchResultList(FuzzySearch.CandidateWord candidateWord,int SearchId) {
        SearchLog.i(TAG, "getSearchResultList " + candidateWord.getQuery());
        if (candidateWord.isFuzzySearch()) {
            return getFuzzySearchResultList(candidateWord.getQuery(),SearchId);
        } else {
            return getNonFuzzySearchResultList(candidateWord.getQuery(),SearchId);
        }
    }

    /**
     * Matches the query as a substring of tagvalue within the menutype pattern. An item stored
     * under several matching tags comes back once for each matching tag.
     */
    public List<SettingsItem> getSearchTagList(String query,int groupdId) {
        SearchLog.i(TAG, "getSearchTagList " + query+"; groupdId: "+groupdId);

        List<SettingsItem> selectedTagSettingsItemListFromDatabase = new ArrayList<>();
        String groupdIdStr=groupdId+"";
        groupdIdStr="%"+groupdIdStr+"%";
        String[] selectionArgs=new String[]{"%"+filterSqliteMetaChar(query)+"%",groupdIdStr};
        String selection="(tagvalue LIKE ? ESCAPE '\\') AND "+"menutype" + " LIKE ?";

            Cursor cursor = query(
                SearchContract.TagIndexEntry.CONTENT_URI,
                SearchContract.TagIndexEntry.sColumnsToDisplay,
                    selection,
                selectionArgs,

                null);

        if (cursor != null && cursor.getCount() > 0) {
            SearchLog.i(TAG, "getSearchTagList: cursor is not null: " + cursor.getCount());
            try {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    SettingsItem item = parseSearchItem(cursor, groupdId);
                    if (SearchUtil.checkItemIsValid(item.getClickId())) {
                        selectedTagSettingsItemListFromDatabase.add(item);
                    }
                }
            } finally {
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
            SearchLog.e(TAG, "getSearchTagList: cursor is null");
        }
        return selectedTagSettingsItemListFromDatabase;
    }

    /**
     * Returns saved tags newest first. Each one becomes a SavedSuggestionItem with an empty second
     * field and the fixed value 1001. A null cursor yields an empty list.
     */
    public List<SavedSuggestionItem> getAllSearchSuggestionItems() {
        SearchLog.d(TAG, "getAllSearchSuggestionItems");

        Cursor cursor = query(SearchContract.SavedTagIndexEntry.CONTENT_URI,
                SearchContract.SavedTagIndexEntry.sColumnsToDisplay,
                null,
                null,
                "rowId DESC");
        List<SavedSuggestionItem> savedSuggestionItemListFromDatabase = new ArrayList<>();
        if (cursor == null) {
            return savedSuggestionItemListFromDatabase;
        }

        if (cursor.getCount() > 0) {
            SearchLog.i(TAG, "Cursor is not null: " + cursor.getCount());
            try {
                // A fresh cursor sits before the first row, so moveToNext starts at the first row
                // and visits every one.
                while (cursor.moveToNext()) {

                    String title = cursor.getString(cursor.getColumnIndex("tagname"));

                    SavedSuggestionItem item = new SavedSuggestionItem(title, "",1001);
                    savedSuggestionItemListFromDatabase.add(item);
                }
            } finally {
                cursor.close();
            }
        } else {
            cursor.close();
        }
        return savedSuggestionItemListFromDatabase;
    }

    /**
     * The caller owns the returned cursor and must close it; it is null if the query failed.
     */
    public Cursor getSavedQueryResultCursor() {
        SearchLog.i(TAG, "getSavedQueryResultCursor");

        return query(SearchContract.SavedQueriesEntry.CONTENT_URI, SearchContract.SavedQueriesEntry.sColumnsToDisplay,
                null,
                null,
                "rowId DESC");
    }

    /**
     * Loads every row of the word table in provider order, with no selection applied.
     */
    public List<String> getIndexedWordList(String query) {
        SearchLog.d(TAG, "getIndexedWordList");
        List<String> words = new ArrayList<>();

        Cursor cursor = query(
                SearchContract.WordIndexEntry.CONTENT_URI,
                SearchContract.WordIndexEntry.sColumnsToDisplay,
                null,
                null,
                null);
        if (cursor != null && cursor.getCount() > 0) {
            SearchLog.i(TAG, "Cursor is not null: " + cursor.getCount());
            try {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    String item = cursor.getString(cursor.getColumnIndex("wordvalue"));
                    SearchLog.d(TAG, String.format("Word %s", item));
                    words.add(item);
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return words;
    }

    /**
     * The rebuild runs on the executor, so the closing log line is written as soon as the task is
     * queued, not when it finishes.
     */
    public void parseSearchXmlAndInsertToDB() {
        SearchLog.iw(TAG, "parseSearchXmlAndInsertToTable start");

        executor.execute(() -> {
            Pair<HashMap<String, List<SearchItem>>, List<SearchItem>> searchDataPair = SearchUtil.getXMLData(mContext);
            HashMap<String, List<SearchItem>> searchTagArrayList = searchDataPair.first;
            List<SearchItem> searchItemArrayList = searchDataPair.second;

            List<String> entryTagArrayList = SearchUtil.getEntryTagList(Application.getContext());

            SearchProviderOperationHelper operationHelper = SearchProviderOperationHelper.getInstance();

            HashSet<String> searchWordsArrayList = new HashSet<>();

            for (SearchItem suggestionDBItem : searchItemArrayList) {
                // The class removes punctuation except hyphens, and the text is then lower-cased
                // and split on single spaces. For example, "Wi-Fi, Settings!" becomes "wi-fi
                // settings", which gives the words "wi-fi" and "settings".
                String title_word = suggestionDBItem.getTitle().replaceAll("[^\\P{P}\\-]+", "").toLowerCase();
                String[] title_split = title_word.split(" ");
                searchWordsArrayList.addAll(Arrays.asList(title_split));

                String subtext_word = suggestionDBItem.getSubtext().replaceAll("[^\\P{P}\\-]+", "").toLowerCase();
                String[] subtext_split = subtext_word.split(" ");
                searchWordsArrayList.addAll(Arrays.asList(subtext_split));
            }

            // All four tables are cleared before any refill, so readers during this window see
            // empty tables. Saved tags are replaced by the entry tag list, which means tags added
            // by insertSavedTagItem do not survive a rebuild.
            try {
                operationHelper.deleteAll();
                operationHelper.deleteAllWordItems();
                operationHelper.deleteAllTagItems();
                operationHelper.deleteAllSavedTagItems();

                int id = operationHelper.bulkInsert(searchItemArrayList);
                int tagId = operationHelper.bulkInsertTagItems(searchTagArrayList);

                int wordID = operationHelper.bulkInsertWordItems(searchWordsArrayList);

                int entryTagId = operationHelper.bulkIntersEntryTagItems(entryTagArrayList);

                SearchLog.d(TAG, "DB Result = id : " + id + " tagId : " + tagId + " wordId : " + wordID + " entryTagId : " + entryTagId);
            } catch (RemoteException e) {
                e.printStackTrace();
                SearchLog.ew(TAG, "problem in inserting in db");
            }
        });
        SearchLog.iw(TAG, "parseSearchXmlAndInsertToTable end");
    }

    /**
     * Builds a SettingsItem from the cursor's current row, turning null strings into "". Search id
     * 1 drops the first path segment: "Settings > Sound > Volume" gives a 1st depth of "Sound" and
     * a 2nd of " Volume", which is left untrimmed. Other ids keep the first segment: the same path
     * gives "Settings" and " Sound ".
     */
    public final SettingsItem parseSearchItem(Cursor cursor,int SearchId) {
        SettingsItem item = new SettingsItem();

        String title = cursor.getString(cursor.getColumnIndex("title"));
        title = (title == null) ? "" : title;
        item.setTitle(title);

        String subtext = cursor.getString(cursor.getColumnIndex("subtext"));
        subtext = (subtext == null) ? "" : subtext;
        item.setSubtext(subtext);

        if(SearchId==2) { // Search tips
            item.setPath(mContext.getString(R.string.card_menu_tips_and_user_manual));
            item.set_1stDepth(mContext.getString(R.string.card_menu_tips_and_user_manual));
        } else {
            String path = cursor.getString(cursor.getColumnIndex("path"));
            path = (path == null) ? "" : path;
            item.setPath(path);

            if (!TextUtils.isEmpty(path)) {
                // A path with no '>' yields a single segment, which is the case handled separately
                // below.
                String[] pathStrings = path.split(">");
                pathStrings[0] = pathStrings[0].trim();

                if (SearchId == 1) {
                    // With a single segment there is nothing after the root, so the title serves
                    // as the first depth.
                    if (pathStrings.length == 1) {
                        item.set_1stDepth(title);
                    } else {
                        item.set_1stDepth(pathStrings[1].trim());
                        if (pathStrings.length > 2) {
                            item.set_2ndDepth(pathStrings[2]);
                        }
                    }
                } else {
                    item.set_1stDepth(pathStrings[0]);
                    if (pathStrings.length > 1) {
                        item.set_2ndDepth(pathStrings[1]);
                    }
                }

            }
        }

        String icon = cursor.getString(cursor.getColumnIndex("icon"));
        icon = (icon == null) ? "" : icon;
        item.setIcon(icon);

        String fragment = cursor.getString(cursor.getColumnIndex("fragment"));
        fragment = (fragment == null) ? "" : fragment;
        item.setFragment(fragment);

        String depth = cursor.getString(cursor.getColumnIndex("depth"));
        depth = (depth == null) ? "" : depth;
        item.setDepth(depth);

        item.setMenuType(cursor.getInt(cursor.getColumnIndex("menutype")));
        item.setState(cursor.getInt(cursor.getColumnIndex("state")));
        item.setMenuId(cursor.getInt(cursor.getColumnIndex("menuid")));

        String clickId = cursor.getString(cursor.getColumnIndex("clickid"));
        clickId = (clickId == null) ? "" : clickId;
        item.setClickId(clickId);

        item.setControlState(cursor.getInt(cursor.getColumnIndex("controlstate")));

        String ctrl = cursor.getString(cursor.getColumnIndex("ctrl"));
        ctrl = (ctrl == null) ? "" : ctrl;
        item.setCtrlAttr(ctrl);

        // Only the integer 1 counts as valid; 0 or any other stored value gives false.
        if (cursor.getInt(cursor.getColumnIndex("valid")) == 1) {
            item.setValid(true);
        } else {
            item.setValid(false);
        }
        SearchLog.d(TAG, "parseSearchItem() item: " + item.toString());
        return item;
    }

    /**
     * Returns the total number of items across all lists, one per (tag, item) pair. For example,
     * lists of sizes 2, 0 and 1 give 3. Empty lists contribute nothing.
     */
    public final int getMapSizeForCvsArray(HashMap<String, List<SearchItem>> searchTagArrayList) {
        int size = 0;
        for (String item : searchTagArrayList.keySet()) {

            if (searchTagArrayList.get(item).isEmpty())
                continue;

            for (int i = 0; i < searchTagArrayList.get(item).size(); i++) {
                size++;
            }
        }
        return size;
    }
}
