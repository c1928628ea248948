package com.samsung.accessory.hearablemgr.core.searchable.viewmodel;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.viewmodel.SearchViewModel;

import com.samsung.accessory.hearablemgr.Application;

/**
 * What the user picked among the suggested search tags: one tag (its text in
 * selectedSuggestionQuery) or the footer that opens all tags. The two flags are always written
 * together, so they never read true at the same time.
 */
public class SearchSuggestionsViewModel extends androidx.lifecycle.ViewModel {
    private static final String TAG = "Berry_[SEARCH]_SearchSuggestionsViewModel";

    public final SearchViewModel.Value footerViewSelected = new SearchViewModel.Value();
    public final SearchViewModel.Value suggestionSelected = new SearchViewModel.Value();
    public final SearchViewModel.Value selectedSuggestionQuery = new SearchViewModel.Value();
    /** The tags shown on the all-tags screen. */
    public final SearchViewModel.Value suggestions = new SearchViewModel.Value();
    /** True while the tags load. */
    public final SearchViewModel.Value isLoading = new SearchViewModel.Value();
    /** True while a search is typed rather than tags shown. */
    public final SearchViewModel.Value isSearchMode = new SearchViewModel.Value();
    /** The app's context, for the tag texts. */
    public final Context context = Application.getContext();

    /** A tag was tapped: its text becomes the selected query. */
    public void setSelectedSuggestionQuery(String query) throws RemoteException {
        Log.i(TAG, "setSelectedSuggestionQuery: " + query);
        this.selectedSuggestionQuery.j(query);
        this.suggestionSelected.j(Boolean.TRUE);
        this.footerViewSelected.j(Boolean.FALSE);
    }

    /** The footer was tapped: all tags are to be shown. */
    public void isFooterViewSelected() {
        Log.i(TAG, "isFooterViewSelected: inside");
        this.footerViewSelected.j(Boolean.TRUE);
        this.suggestionSelected.j(Boolean.FALSE);
    }
}
