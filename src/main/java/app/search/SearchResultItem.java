/*
 * Pairs a ready-made search result view with a mutable int type.
 */
package app.search;

import android.view.View;

public final class SearchResultItem {
    public final View view;
    public int type;

    public SearchResultItem(View view) {
        this.view = view;
    }
}
