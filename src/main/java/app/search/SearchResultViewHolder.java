/*
 * RecyclerView holder that keeps its root RelativeLayout as container, the slot each search result
 * view is placed into.
 */
package app.search;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SearchResultViewHolder extends ViewHolder {
    public final RelativeLayout container;

    public SearchResultViewHolder(RelativeLayout relativeLayout) {
        super(relativeLayout);
        this.container = relativeLayout;
    }
}
