/*
 * Shows prebuilt result views in a RecyclerView, one card container per ViewData entry in list
 * order, using the default single view type.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

import java.util.List;

public class SearchResultRecyclerViewAdapter extends RecyclerView.Adapter<SearchResultRecyclerViewAdapter.ViewHolder> {
    /**
     * Stored by reference, so changes made by the list's owner show up here once the adapter is
     * notified.
     */
    public final List<ViewData> viewsDataList;

    public SearchResultRecyclerViewAdapter(List<ViewData> viewsList) {
        this.viewsDataList = viewsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchLog.d("Berry_SearchResultRecyclerViewAdapter", "inside onCreateViewHolder");
        // The layout's root must be a RelativeLayout for this cast to succeed.
        RelativeLayout cardView = (RelativeLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.searchable_card_container, parent, false);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SearchLog.i("Berry_SearchResultRecyclerViewAdapter", "inside onBindViewHolder position: " + position + " view type: " + viewsDataList.get(position).getViewCategory() + " size: " + viewsDataList.size());
        // Clears whatever the recycled holder showed before.
        holder.mCardView.removeAllViews();
        // A view can have only one parent, so it is detached from any earlier card first; addView
        // would otherwise throw.
        if (viewsDataList.get(position).getView().getParent() != null)
            ((ViewGroup) viewsDataList.get(position).getView().getParent()).removeView(viewsDataList.get(position).getView());
        // Full width, with height taken from the content.
        holder.mCardView.addView(viewsDataList.get(position).getView(),
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getItemCount() {
        return viewsDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout mCardView;

        public ViewHolder(RelativeLayout view) {
            super(view);
            mCardView = view;
        }
    }
}
