package app.settingsview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RefreshableAdapter;
import app.buds.panel.SearchItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one group of search results. Only the first rows are shown until the footer row
 * (the last item) is tapped; showAll then lists every row.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.RowHolder> implements RefreshableAdapter {
    /** Rows shown before the group is expanded. */
    private static final int COLLAPSED_ROWS = 3;

    public final List allItems;
    public final ArrayList items = new ArrayList();
    public final SearchItemListener listener;
    public final String query;
    public final Context context;
    public boolean showAll;

    public SettingsAdapter(List allItems, SearchItemListener listener, String query, Context context) {
        this.allItems = allItems;
        this.listener = listener;
        this.query = query;
        this.context = context;
        updateItems();
    }

    /** Rebuilds the shown rows from all items. */
    public void updateItems() {
        this.items.clear();
        int rows = this.allItems.size() - 1;
        for (int i = 0; i < rows && (this.showAll || i < COLLAPSED_ROWS); i++) {
            this.items.add(this.allItems.get(i));
        }
        if (!this.allItems.isEmpty()) {
            this.items.add(this.allItems.get(this.allItems.size() - 1));
        }
    }

    @Override
    public void refresh() {
        updateItems();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        TextView view = new TextView(this.context);
        view.setPadding(24, 24, 24, 24);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        boolean footer = position == this.items.size() - 1;
        TextView view = (TextView) holder.itemView;
        view.setText(footer ? (this.showAll ? "\u2303" : "\u2304") : String.valueOf(this.items.get(position)));
        view.setOnClickListener(v -> {
            if (footer) {
                this.showAll = !this.showAll;
                refresh();
            } else if (this.listener != null) {
                this.listener.saveSearchQuery(this.query);
                this.listener.onTouchListener();
            }
        });
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(View itemView) {
            super(itemView);
        }
    }
}
