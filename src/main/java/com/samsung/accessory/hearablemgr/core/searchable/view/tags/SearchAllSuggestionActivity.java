/*
 * Shows a fixed list of five search-tag suggestions in a vertical list. onCreate sets the layout
 * and toolbar, hides the keyboard and gets a SearchSuggestionsViewModel through BudsHelper. It
 * then attaches three SuggestionObserver instances to the view model, builds an empty adapter tied
 * to the same view model, and finally loads the tag list into the view model. The view model must
 * be assigned first because every later step reads it. The list is loaded last so its values
 * arrive after the observers and the adapter are in place.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.tags;

import util.SuggestionComparator;

import observer.SuggestionObserver;

import com.samsung.accessory.hearablemgr.core.searchable.viewmodel.SearchSuggestionsViewModel;

import app.cache.AppLogger;

import app.R;

import activity.PermissionCheckActivity;

import com.samsung.accessory.hearablemgr.core.searchable.model.SavedSuggestionItem;

import app.buds.helper.BudsHelper;

import com.bumptech.glide.c_2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

public class SearchAllSuggestionActivity extends PermissionCheckActivity {

    public final String TAG = "Berry_" + SearchAllSuggestionActivity.class.getSimpleName();
    public SearchSuggestionsViewModel viewModel;
    public AllSearchSuggestionAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Up navigation closes this screen instead of opening a parent activity, and returning true
     * tells the framework the event was handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("SRCH00", "SRCH04", null, null);
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_all_suggestion);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // This runs right after the layout is set, when usually nothing has focus yet, so
        // hideKeyboard normally takes its fallback path.
        hideKeyboard();
        // The view model is held in a field because observeViewModel, initializeUI,
        // showAllSuggestions and the adapter all read it.
        viewModel = (SearchSuggestionsViewModel) new BudsHelper(this).getViewModel(SearchSuggestionsViewModel.class);
        observeViewModel();
        initializeUI();
        showAllSuggestions();
    }

    private void observeViewModel() {
        AppLogger.info(TAG, "observeViewModel");
        // Each observer gets this activity plus a distinct integer: 0 for the suggestion list, 1
        // for the loading flag and 2 for the selected query.
        viewModel.suggestions.d(this, new SuggestionObserver(this, 0));
        viewModel.isLoading.d(this, new SuggestionObserver(this, 1));
        viewModel.selectedSuggestionQuery.d(this, new SuggestionObserver(this, 2));
    }

    private void initializeUI() {
        AppLogger.info(TAG, "initializeUI");
        recyclerView = findViewById(R.id.suggestionRecyclerView);
        // The adapter starts with an empty list and keeps the view model, so its rows come only
        // from later view model updates.
        AllSearchSuggestionAdapter suggestionAdapter = new AllSearchSuggestionAdapter(new ArrayList<>(), viewModel);
        adapter = suggestionAdapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
    }

    // Fills the view model with the fixed set of suggestion tags, sorted.
    private void showAllSuggestions() {
        // The tag titles are resolved through the view model's context rather than this activity.
        Context context = viewModel.context;
        // All five items share an empty second field and the same 1001 value, so only their titles
        // differ.
        ArrayList<SavedSuggestionItem> suggestionData = new ArrayList<>(Arrays.asList(
                new SavedSuggestionItem(context.getString(R.string.search_tag_sound), "", 1001),
                new SavedSuggestionItem(context.getString(R.string.search_tag_call), "", 1001),
                new SavedSuggestionItem(context.getString(R.string.search_tag_earbudstouch), "", 1001),
                new SavedSuggestionItem(context.getString(R.string.search_tag_connectivity), "", 1001),
                new SavedSuggestionItem(context.getString(R.string.search_tag_wearingcomfort), "", 1001)));
        // The list is sorted in place before it is published, so the view model never holds it
        // unsorted.
        Collections.sort(suggestionData, new SuggestionComparator(2));
        Log.i("Berry_[SEARCH]_SearchSuggestionsViewModel",
                "refreshAllSuggestionList: suggestionData: size: " + suggestionData.size());
        // Both flags are set to false before the list is set, so they already read false when the
        // suggestions change.
        viewModel.isLoading.j(Boolean.FALSE);
        viewModel.isSearchMode.j(Boolean.FALSE);
        viewModel.suggestions.j(suggestionData);
    }

    private void hideKeyboard() {
        AppLogger.info(TAG, "hideKeyboard inside");
        // Throws NullPointerException when the input method service is unavailable; the catch
        // below logs that case instead of crashing onCreate.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = getCurrentFocus();
        if (currentFocusedView == null) {
            // With no focused view, a new detached View is used; its window token is null, and the
            // call is still made inside the try.
            currentFocusedView = new View(getApplicationContext());
        }
        try {
            Objects.requireNonNull(inputManager).hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        } catch (Exception unused) {
            AppLogger.warn(this.TAG, "hideKeyboard imm is Null");
        }
    }
}
