/*
 * Shows every saved suggestion as a RecyclerView row with a leading '#', and draws a divider under
 * each row except the last. The adapter renders the list it was given directly, and
 * updateSuggestions refills that same list in place and then redraws. Each view holder records the
 * last index when it is created. A tapped row passes its suggestion string to the shared view
 * model as the selected query.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.tags;

import android.annotation.SuppressLint;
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

public class AllSearchSuggestionAdapter extends RecyclerView.Adapter<AllSearchSuggestionAdapter.SuggestionItemViewHolder> {
    /**
     * Backing list rendered row by row; the constructor keeps the caller's list object, so the
     * caller and updateSuggestions change the same instance.
     */
    public List<SavedSuggestionItem> suggestionList;
    public SearchSuggestionsViewModel viewModel;

    public AllSearchSuggestionAdapter(ArrayList<SavedSuggestionItem> suggestionList,
                                      SearchSuggestionsViewModel viewModel) {
        this.suggestionList = suggestionList;
        this.viewModel = viewModel;
    }

    /** Creates new views (invoked by the layout manager) */
    @NonNull
    @Override
    public SuggestionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.searchable_all_suggestion_items, parent, false);

        return new SuggestionItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionItemViewHolder holder, int position) {
        // Binding is delegated to the holder, and position is passed so it can decide whether to
        // draw the divider.
        holder.bindView(suggestionList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return this.suggestionList.size();
    }

    /** Provide a reference to the views for each data item
     ** Complex data items may need more than one view per item, and
     ** you provide access to all the views for a data item in a view holder */
    public class SuggestionItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout suggestionView;
        public TextView suggestionName;
        public View suggestionDivider;
        /**
         * Index of the last row, taken from the list size when this holder is created: with 4
         * items it is 3, and with an empty list it is -1, which no position matches.
         */
        public int size;

        public SuggestionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.suggestionView = itemView.findViewById(R.id.suggestion_item_layout);
            this.suggestionName = itemView.findViewById(R.id.suggestion_name);
            this.suggestionDivider = itemView.findViewById(R.id.divider_view);
            size = suggestionList.size() - 1;
        }

        @SuppressLint("SetTextI18n")
        public void bindView(SavedSuggestionItem suggestionItem, int index) {
            SearchLog.e("Berry_AllSearchSuggestionAdapter", "bindView");
            // The text is the stored suggestion prefixed with '#', so 'music' shows as '#music'.
            this.suggestionName.setText("#" + suggestionItem.getSuggestionString());
            // Visibility is set on both branches because a recycled holder keeps the divider state
            // from its previous row.
            if (index == size) {
                suggestionDivider.setVisibility(View.GONE);
            } else {
                suggestionDivider.setVisibility(View.VISIBLE);
            }

            // The listener captures the item from this bind, so rebinding the holder replaces it
            // with the new row's suggestion.
            suggestionView.setOnClickListener(view -> {
                SearchLog.d("Berry_AllSearchSuggestionAdapter", "suggestion item selected: "
                        + suggestionItem.getSuggestionString());
                try {
                    viewModel.setSelectedSuggestionQuery(suggestionItem.getSuggestionString());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    SearchLog.e("Berry_AllSearchSuggestionAdapter", "error: " + e.getLocalizedMessage());
                }
            });
        }
    }

    public void updateSuggestions(List<SavedSuggestionItem> savedSuggestionItemList) {
        // Clearing and then copying keeps the list instance the adapter reads;
        // notifyDataSetChanged then rebinds every visible row because no per-item change is
        // reported.
        suggestionList.clear();
        suggestionList.addAll(savedSuggestionItemList);
        notifyDataSetChanged();
    }
}
