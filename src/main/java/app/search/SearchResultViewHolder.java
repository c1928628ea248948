package app.search;

import android.widget.RelativeLayout;

import recycler.RecyclerHolder;

/**
 * The RecyclerView item root. onBindViewHolder empties it and refills it with each item's view.
 */
public final class SearchResultViewHolder extends RecyclerHolder {
    public final RelativeLayout container;

    public SearchResultViewHolder(RelativeLayout relativeLayout) {
        super(relativeLayout);
        this.container = relativeLayout;
    }
}
