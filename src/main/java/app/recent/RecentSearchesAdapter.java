/*
 * Recent search queries are shown as plain text rows in a list that setQueries refills in place.
 * The search screen is reached through the reference held by the PacketWriter and is looked up
 * again on each use, so a missing screen only skips the screen-side step. setQueries also tells
 * the screen's view model whether the recent list should be visible, and tapping a row sends its
 * query back to the screen as a history click.
 */
package app.recent;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.buds.panel.PacketWriter;
import app.callback.HistoryCallback;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import java.util.List;

/**
 * The recent searches of the search start page. A tapped query is searched again; the list is
 * shown only while it has queries.
 */
public final class RecentSearchesAdapter extends RecyclerView.Adapter<RecentSearchesAdapter.QueryHolder> {
    /**
     * Raw list, read as String in onBindViewHolder.
     */
    public final List queries;
    public final PacketWriter activityReference;
    public final HistoryCallback holder;

    public RecentSearchesAdapter(List queries, PacketWriter activityReference) {
        this.queries = queries;
        this.activityReference = activityReference;
        this.holder = new HistoryCallback(this);
    }

    /**
     * Null when the writer, its reference or the referenced screen is missing; each caller checks
     * for null.
     */
    private SearchResultActivity activity() {
        return this.activityReference == null || this.activityReference.activityRef == null
                ? null : (SearchResultActivity) this.activityReference.activityRef.get();
    }

    public void setQueries(List<String> newQueries) {
        // The same list object is cleared and refilled, so passing this adapter's own list would
        // empty it before the copy.
        this.queries.clear();
        this.queries.addAll(newQueries);
        notifyDataSetChanged();
        SearchResultActivity activity = activity();
        if (activity != null && activity.searchViewModel != null) {
            // True for any non-empty list, false for an empty one.
            activity.searchViewModel.recentVisibility.j(!newQueries.isEmpty());
        }
    }

    @Override
    public int getItemCount() {
        return this.queries.size();
    }

    @Override
    public QueryHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Padding values are raw pixels.
        view.setPadding(24, 12, 24, 12);
        return new QueryHolder(view);
    }

    @Override
    public void onBindViewHolder(QueryHolder holder, int position) {
        String query = (String) this.queries.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(query);
        // The query is captured at bind time, so the click searches the text this row shows.
        view.setOnClickListener(v -> {
            // Looked up at click time, so a click after the screen is gone does nothing.
            SearchResultActivity activity = activity();
            // 101 is a history click: the activity searches the query again.
            if (activity != null) {
                activity.updateSearchAdapterValue(101, query);
            }
        });
    }

    public static final class QueryHolder extends RecyclerView.ViewHolder {
        public QueryHolder(TextView view) {
            super(view);
        }
    }
}
