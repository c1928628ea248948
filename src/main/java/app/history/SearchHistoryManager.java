package app.history;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import app.buds.panel.Logger2;
import app.view.PreferenceStore;
import app.callback.HistoryCallback;

import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.hearablemgr.core.searchable.model.SavedQueryItem;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The search history: the queries the user searched for, newest first, at most six. Each task
 * (SearchUtil.SearchLoaderId) runs off the main thread; the list that results goes to the
 * callback on the main thread. A task's query is passed under "remove_query".
 */
public final class SearchHistoryManager {
    private static final String TAG = "Berry_SearchHistoryManager";

    public final Context context;
    public final Logger2 logger;
    public final HistoryCallback callback;
    public final Loader loaderManager = new Loader();

    public SearchHistoryManager(Context context, Logger2 logger, HistoryCallback callback) {
        this.context = context;
        this.logger = logger;
        this.callback = callback;
    }

    /** Runs the history tasks one after another and reports back on the main thread. */
    public static final class Loader {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public void startLoader(int id, Bundle args, SearchHistoryManager manager) {
            String query = args == null ? null : args.getString("remove_query");
            this.executor.execute(() -> {
                List<String> queries = manager.run(id, query);
                if (queries != null) {
                    this.mainHandler.post(() -> manager.callback.onHistoryLoaded(queries));
                }
            });
        }
    }

    /** Returns the saved queries after the task, or null for a task that only removes. */
    List<String> run(int id, String query) {
        SearchProviderOperationHelper helper = SearchProviderOperationHelper.getInstance();
        // Turned off in the search settings (SearchSettingActivity), recent searches are neither
        // kept nor listed.
        boolean recent = PreferenceStore.getBoolean("preference_search.recent", true);
        try {
            switch (id) {
                case SearchUtil.SearchLoaderId.SAVE_QUERY_TASK:
                    if (recent && query != null && !query.trim().isEmpty()) {
                        helper.insertSavedQueryItem(new SavedQueryItem(query.trim(), System.currentTimeMillis()));
                    }
                    break;
                case SearchUtil.SearchLoaderId.REMOVE_QUERY_TASK:
                    helper.deleteSavedQueryItem(query);
                    break;
                case SearchUtil.SearchLoaderId.REMOVE_ONLY_QUERY_TASK:
                    helper.deleteSavedQueryItem(query);
                    return null;
                default:
                    break;
            }
        } catch (RemoteException e) {
            Log.e(TAG, "task " + id + " : " + e);
        }
        return recent ? loadQueries(helper) : new ArrayList<>();
    }

    private List<String> loadQueries(SearchProviderOperationHelper helper) {
        List<String> queries = new ArrayList<>();
        Cursor cursor = helper.getSavedQueryResultCursor();
        if (cursor == null) {
            return queries;
        }
        try {
            int column = cursor.getColumnIndex("query");
            while (cursor.moveToNext() && queries.size() < SearchUtil.MAX_SAVED_SEARCH_QUERY) {
                queries.add(cursor.getString(column));
            }
        } finally {
            cursor.close();
        }
        return queries;
    }
}
