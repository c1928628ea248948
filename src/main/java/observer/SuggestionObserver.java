package observer;

import android.view.View;

import app.viewmodel.SearchViewModel;

import com.samsung.accessory.hearablemgr.core.searchable.model.SavedSuggestionItem;
import com.samsung.accessory.hearablemgr.core.searchable.view.tags.SearchAllSuggestionActivity;

import java.util.List;

/**
 * The all-tags screen's view of its view model. Kind 0: a new tag list fills the list; kind 1:
 * the list hides while the tags load.
 */
public final class SuggestionObserver implements SearchViewModel.Observer {
    public final SearchAllSuggestionActivity activity;
    public final int kind;

    public SuggestionObserver(SearchAllSuggestionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                this.activity.adapter.updateSuggestions((List<SavedSuggestionItem>) value);
                break;
            default:
                this.activity.recyclerView.setVisibility(Boolean.TRUE.equals(value) ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
