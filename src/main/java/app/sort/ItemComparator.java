package app.sort;

import app.search.SearchResultItem;

import java.util.Comparator;

/** Kind 1: orders the search result sections by category, homes first, then settings, tips. */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((SearchResultItem) first).type, ((SearchResultItem) second).type);
    }
}
