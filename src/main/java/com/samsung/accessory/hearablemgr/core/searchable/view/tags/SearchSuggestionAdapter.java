/*
 * Shows a short preview of saved suggestions in a RecyclerView, capped at six rows. The sixth row,
 * and any item not marked with view type 1001, is drawn with an 'open all' footer layout instead
 * of an entry layout. getItemViewType picks the type for each position, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills it after checking the holder's class.
 * Tapping an entry row sends its suggestion string to the shared view model, while tapping the
 * footer reports that the full tag list was requested. updateMQueryItems refills the held list in
 * place and redraws.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.tags;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import com.samsung.accessory.hearablemgr.core.searchable.model.SavedSuggestionItem;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.viewmodel.SearchSuggestionsViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    public SearchSuggestionsViewModel viewModel;
    /**
     * Items backing the preview; footer rows also take a position in this list, because binding
     * reads the suggestion string at every position.
     */
    public ArrayList<SavedSuggestionItem> mQueryItems;

    public SearchSuggestionAdapter(Context context,
                                   ArrayList<SavedSuggestionItem> queryItems,
                                   SearchSuggestionsViewModel viewModel) {
        this.mContext = context;
        this.viewModel = viewModel;
        this.mQueryItems = queryItems;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchLog.d("Berry_SearchSuggestionAdapter", "onCreateViewHolder: inside");
        // Any type other than 1001, including the -1 returned for a null list, gets the footer
        // layout.
        if (viewType == 1001) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.searchable_entry_suggestion_items, parent, false);
            return new MainItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.searchable_suggestions_open_all_items, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This is read before the holder type is checked, so footer positions must also hold an
        // item.
        String suggestion = mQueryItems.get(position).getSuggestionString();
        if (holder instanceof MainItemViewHolder) {
            MainItemViewHolder viewHolder = (MainItemViewHolder) holder;
            // Entry text is the suggestion prefixed with '#'.
            viewHolder.suggestionText.setText("#" + suggestion);
            viewHolder.mainLayout.setOnClickListener(view -> {
                SearchLog.i("Berry_SearchSuggestionAdapter", suggestion + " suggestion is selected");
                try {
                    // The lambda captures this row's suggestion string, so a holder that is bound
                    // again reports its new row.
                    viewModel.setSelectedSuggestionQuery(suggestion);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            });

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerView = (FooterViewHolder) holder;
            // The footer's accessibility description is set from a string resource each time it is
            // bound.
            footerView.openAllItemLayout.setContentDescription(mContext.getResources().
                    getString(R.string.search_open_all_tags_button_desc));
            footerView.openAllItemLayout.setOnClickListener(view -> {
                SearchLog.i("Berry_SearchSuggestionAdapter", "Footer view selected for all tags");
                // Tapping the footer calls the view model's isFooterViewSelected, and any return
                // value is not used.
                viewModel.isFooterViewSelected();
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the preview at six rows: with 9 items only positions 0 to 5 are shown, and with 3
        // items all 3 are shown.
        return Math.min(mQueryItems.size(), 6);
    }

    public void updateMQueryItems(List<SavedSuggestionItem> savedSuggestionQueryList) {
        // Refills the list the adapter already holds instead of replacing the reference, then
        // rebinds all rows.
        this.mQueryItems.clear();
        this.mQueryItems.addAll(savedSuggestionQueryList);
        notifyDataSetChanged();
    }

    /**
     * Holder for the 'open all' row; it exposes the layout that takes the click and the content
     * description.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout openAllItemLayout;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            SearchLog.d("Berry_SearchSuggestionAdapter", "MainItemViewHolder Creation");
            openAllItemLayout = itemView.findViewById(R.id.app_goto_layout);
        }
    }

    /**
     * Holder for a single suggestion row; the text view and the clickable layout are looked up
     * once here.
     */
    public static class MainItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView suggestionText;
        public final RelativeLayout mainLayout;

        public MainItemViewHolder(@NonNull View itemView) {
            super(itemView);
            SearchLog.d("Berry_SearchSuggestionAdapter", "ViewHolder: inside");
            mainLayout = itemView.findViewById(R.id.history_item_layout);
            suggestionText = itemView.findViewById(R.id.history_name);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no list, -1 is returned and onCreateViewHolder falls back to the footer layout.
        if (mQueryItems == null) {
            SearchLog.e("Berry_SearchSuggestionAdapter", "inside viewtype but list is null");
            return -1;
        } else if (mQueryItems.get(position).getViewType() == 1001 && position < 5) {
            return 1001;
        }
        // Reached for position 5 and for any item whose own view type is not 1001.
        return 1004;
    }
}
