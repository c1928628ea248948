/*
 * Shows a growing slice of a result list in a RecyclerView: addItemsInShowList copies the first
 * entries of mSettingsItemList into mAlreadyShownSettingsItems and appends a footer row while more
 * remain, getItemViewType and onCreateViewHolder choose one of three row layouts, and
 * onBindViewHolder binds result rows through BaseViewHolder.bind and wires the footer's click and
 * touch listeners. The full list is expected to end with a footer placeholder, which counts toward
 * totalCount but is never copied as a result. Each later call to addItemsInShowList adds up to ten
 * rows until all results are shown, and isExpandedCompletely then tells the footer.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import app.adapter.RefreshableAdapter;
import app.buds.panel.Logger2;
import app.buds.panel.SearchItemListener;
import app.onboarding.ActionClickListener;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;
import ui.searchable.holder.BaseViewHolder;
import ui.searchable.holder.FooterViewHolder;
import ui.searchable.holder.MainItemViewHolder;
import ui.searchable.holder.SwitchControlViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SettingItemsRecyclerAdapter extends RecyclerView.Adapter implements RefreshableAdapter {

    private static final String TAG = "Berry_SettingItemsRecyclerAdapter";

    private static final int MAIN_ITEM = 1001;
    private static final int MAIN_ITEM_WITH_SWITCH_CONTROL = 1002;
    private static final int MAIN_ITEM_WITH_ARROW = 1003;
    private static final int FOOTER_ITEM = 1004;

    public final Context mContext;
    public final String query;
    /**
     * Full list from the owning view, read in order; its last entry is the footer placeholder and
     * is never shown as a result.
     */
    public List<? extends SearchItem> mSettingsItemList;
    /**
     * Rows actually drawn: a prefix of mSettingsItemList plus, while showExpandIcon is true, a new
     * footer at the end.
     */
    public List<SearchItem> mAlreadyShownSettingsItems;
    public final SearchItemListener saveSearchListener;
    /** Tells the listener of a row opened (the query is kept) or touched. */
    public final Logger2 rowListener;
    /**
     * Starts true and turns false only when the first fill finds at most four entries; while true,
     * every fill appends a footer row.
     */
    public boolean showExpandIcon;
    /**
     * Set once the shown list is as long as the full list, that is all results plus the footer;
     * nothing here resets it.
     */
    public boolean isExpandedCompletely;


    public SettingItemsRecyclerAdapter(List<? extends SearchItem> mSettingsItemList, SearchItemListener saveSearchListener,
                                       String query, Context mContext) {
        this.mContext = mContext;
        this.query = query;
        this.isExpandedCompletely = false;
        this.showExpandIcon = true;
        this.mAlreadyShownSettingsItems = new ArrayList<>();
        this.mSettingsItemList = mSettingsItemList;
        this.saveSearchListener = saveSearchListener;
        this.rowListener = new Logger2(saveSearchListener, query);
        // The first fill runs in the constructor, so the adapter has rows before it is attached.
        addItemsInShowList();
        SearchLog.i(TAG, "SettingItemsRecyclerAdapter ");
    }

    public final void addItemsInShowList() {
        // The size before clearing picks the branch: 0 means first fill, otherwise it is the rows
        // shown so far, footer included.
        int alreadyCounted = mAlreadyShownSettingsItems.size();
        int totalCount = mSettingsItemList.size();
        mAlreadyShownSettingsItems.clear();
        SearchLog.i(TAG, "addItemsInShowList: count: " + alreadyCounted + " Total count: " + totalCount +
                " showExpandIcon: " + showExpandIcon + " isExpandedCompletely: " + isExpandedCompletely);
        if (alreadyCounted == 0) {
            // initial case
            if (totalCount <= 4) {
                // Small list: copy it and drop its last entry, the placeholder; for example 3
                // results plus footer give 3 rows and no footer row. The list must hold at least
                // one entry here.
                mAlreadyShownSettingsItems.addAll(mSettingsItemList);
                mAlreadyShownSettingsItems.remove(mAlreadyShownSettingsItems.size() - 1);
                showExpandIcon = false;
            } else {
                // Larger list: only the first three results, with the footer added below.
                for (int i = 0; i < 3; i++) {
                    mAlreadyShownSettingsItems.add(mSettingsItemList.get(i));

                }
            }
        } else {
            // Room for ten more rows: copies alreadyCounted + 9 results, and with the footer the
            // slice grows by exactly ten; for example 4 shown of 20 gives 13 results plus footer,
            // 14 rows.
            if (alreadyCounted + 10 < totalCount) {
                for (int i = 0; i < alreadyCounted + 9; i++) {
                    mAlreadyShownSettingsItems.add(mSettingsItemList.get(i));
                }
            } else {
                // Otherwise copies every result, all entries but the last; for example 14 shown of
                // 20 gives 19 results plus the footer, 20 rows.
                for (int i = 0; i < totalCount - 1; i++) {
                    mAlreadyShownSettingsItems.add(mSettingsItemList.get(i));
                }
            }
        }
        if (showExpandIcon) {
            // A fresh placeholder rather than the one ending the full list, with no controller, so
            // it only serves as the footer row.
            final SettingsItem lastDummyItem = new SettingsItem("Title", "Subtitle", "Path", "0", "", null, true, 0, 0, 0, "dummy", 0, "");
            lastDummyItem.setActionController(null);
            lastDummyItem.setViewType(FOOTER_ITEM);
            mAlreadyShownSettingsItems.add(lastDummyItem);
        }
        // True only after the footer path reaches every result; with 3 results plus footer the
        // shown list holds 3 of 4, so the flag stays false, but no footer exists to read it.
        if (mAlreadyShownSettingsItems.size() == totalCount) {
            SearchLog.i(TAG, "addItemsInShowList: Expanded to the fullest");
            isExpandedCompletely = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mainItemView;
        // Receives only the three values getItemViewType returns; anything other than the first
        // two gets the footer layout.
        switch (viewType) {
            case MAIN_ITEM:
                mainItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchable_menus_item, parent, false);
                return new MainItemViewHolder(mainItemView);
            case MAIN_ITEM_WITH_SWITCH_CONTROL:
                mainItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchable_menu_item_with_switch_control, parent, false);
                return new SwitchControlViewHolder(mainItemView);
            default:
                mainItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchable_menus_item_footer, parent, false);
                return new FooterViewHolder(mainItemView);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SearchLog.i(TAG, "onBindViewHolder: position: " + position);
        // Position indexes the shown slice, not the full list.
        final SearchItem defaultSettingsItem = mAlreadyShownSettingsItems.get(position);

        // Any holder other than FooterViewHolder is cast to BaseViewHolder.
        if (getHolderType(holder) != FOOTER_ITEM) {
            ((BaseViewHolder) holder).bind(defaultSettingsItem, query, rowListener);
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer's look follows isExpandedCompletely.
            footerViewHolder.updateStatus(mContext, isExpandedCompletely);
            // Clicks go to an ActionClickListener built with action 11 and this adapter.
            footerViewHolder.parentLayout.setOnClickListener(new ActionClickListener(11, this));
            // Only tells saveSearchListener of the touch; returning false leaves the event
            // unconsumed, so the click listener still fires.
            footerViewHolder.parentLayout.setOnTouchListener((v, event) ->
            {
                if (saveSearchListener != null) {
                    saveSearchListener.onTouchListener();
                }
                return false;
            });
        }
    }

    /**
     * This method will return the view holder type for particular holder.
     *
     * @param holder View Holder
     * @return View Holder Type
     */
    public final int getHolderType(RecyclerView.ViewHolder holder) {
        if (holder instanceof MainItemViewHolder) {
            return MAIN_ITEM;
        } else if (holder instanceof SwitchControlViewHolder) {
            return MAIN_ITEM_WITH_SWITCH_CONTROL;
        } else if (holder instanceof FooterViewHolder) {
            return FOOTER_ITEM;
        } else {
            // Any other holder gives -1, which onBindViewHolder treats as a result row and casts
            // to BaseViewHolder.
            return -1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An arrow row is drawn as a main item. Any other view type, including the footer, is
        // drawn with the footer layout.
        switch (mAlreadyShownSettingsItems.get(position).viewType) {
            case MAIN_ITEM_WITH_ARROW:
            case MAIN_ITEM:
                return MAIN_ITEM;
            case MAIN_ITEM_WITH_SWITCH_CONTROL:
                return MAIN_ITEM_WITH_SWITCH_CONTROL;
            default:
                return FOOTER_ITEM;
        }
    }

    /** Draws the rows again, as the settings they show may have changed. */
    @Override
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts only the rows shown, so the RecyclerView never reads past the current slice.
        return mAlreadyShownSettingsItems.size();
    }
}
