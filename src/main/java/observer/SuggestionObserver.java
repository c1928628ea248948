package observer;

import android.content.Intent;
import android.view.View;

import app.viewmodel.SearchViewModel;

import com.samsung.accessory.hearablemgr.core.searchable.model.SavedSuggestionItem;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.core.searchable.view.tags.SearchAllSuggestionActivity;

import java.util.List;

/**
 * The all-tags screen's view of its view model. Kind 0: a new tag list fills the list; kind 1:
 * the list hides while the tags load; kind 2: a tapped tag is searched.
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
            case 1:
                this.activity.recyclerView.setVisibility(Boolean.TRUE.equals(value) ? View.GONE : View.VISIBLE);
                break;
            default:
                // A tapped tag is searched, as a tag, on the search screen.
                this.activity.startActivity(new Intent(this.activity, SearchResultActivity.class)
                        .setAction(Intent.ACTION_SEARCH).putExtra("query", "#" + value));
                this.activity.finish();
                break;
        }
    }
}
