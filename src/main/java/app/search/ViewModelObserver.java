package app.search;

import android.view.View;

import app.viewmodel.SearchViewModel;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import java.util.List;

/**
 * Applies the search view model to the start page. Kind 0: the suggested tags (the suggestions
 * are hidden when there are none). Kind 1: whether the suggestions are shown. Kind 2: whether the
 * recent searches are shown; both only while the start page is up.
 */
public final class ViewModelObserver implements SearchViewModel.Observer {
    public final SearchResultActivity activity;
    public final int kind;

    public ViewModelObserver(SearchResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                List list = (List) value;
                if (this.activity.suggestionSearchesAdapter != null) {
                    this.activity.suggestionSearchesAdapter.suggestions = list;
                    this.activity.suggestionSearchesAdapter.notifyDataSetChanged();
                }
                this.activity.searchViewModel.suggestionVisibility.j(!list.isEmpty());
                break;
            }
            case 1: {
                boolean visible = (Boolean) value && this.activity.initialViewVisible;
                this.activity.suggestionSearchesLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            }
            default: {
                this.activity.setHistoryViewVisible((Boolean) value && this.activity.initialViewVisible);
                break;
            }
        }
    }
}
