package app.search;

import android.view.View;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

/** Kind 0: the "clear" button of the recent searches removes them all. Kind 1: the back button. */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;
    public final int kind;

    public SearchClickListener(SearchResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (this.activity.searchHistoryManager != null) {
                    // Loader 3 without a query removes every saved query, then lists them again.
                    this.activity.searchHistoryManager.loaderManager.startLoader(3, null, this.activity.searchHistoryManager);
                }
                com.bumptech.glide.c_2.N("SRCH0101", "SRCH01", null, null);
                break;
            default:
                this.activity.onBackPressed();
                break;
        }
    }
}
