package app.search;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

/** When the results are scrolled and the search bar moves, the keyboard is closed. */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final SearchResultActivity activity;

    public AppBarOffsetListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset != 0) {
            this.activity.hideKeyboard();
        }
    }
}
