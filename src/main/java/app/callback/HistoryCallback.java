package app.callback;

import app.recent.RecentSearchesAdapter;

import java.util.List;

/** Hands the saved queries, newest first, that SearchHistoryManager loaded to the recent list. */
public final class HistoryCallback {
    public final RecentSearchesAdapter adapter;

    public HistoryCallback(RecentSearchesAdapter adapter) {
        this.adapter = adapter;
    }

    public void onHistoryLoaded(List<String> queries) {
        this.adapter.setQueries(queries);
    }
}
