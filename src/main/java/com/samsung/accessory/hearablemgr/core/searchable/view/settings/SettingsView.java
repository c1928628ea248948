/*
 * Prepares the settings search results for display: init inflates the searchable_menus layout and
 * keeps only its count label and RecyclerView, leaving title and icon as the layout defines them,
 * setData stores the raw results, createData gives each item a row view type and an action
 * controller, appends a footer placeholder and posts message 3 to the handler, and createView
 * hands the list to a SettingItemsRecyclerAdapter and writes the count. createData must precede
 * createView, since createView reads the list it fills.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.settings;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import com.samsung.accessory.hearablemgr.core.searchable.command.SearchFactory;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SearchView;
import app.buds.panel.SearchItemListener;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class SettingsView implements SearchView {

    private static final String TAG = "Berry_SettingsView";

    /**
     * Control states from SettingsItem.getControlState; only these three map to a row type.
     */
    private static final int CONTROL_TYPE_HELPER = 0;
    private static final int CONTROL_TYPE_SWITCH = 1;
    private static final int CONTROL_TYPE_ARROW = 2;

    /**
     * Must match the constants of the same names in SettingItemsRecyclerAdapter, which branches on
     * them.
     */
    private static final int MAIN_ITEM = 1001;
    private static final int MAIN_ITEM_WITH_SWITCH_CONTROL = 1002;
    private static final int MAIN_ITEM_WITH_ARROW = 1003;
    private static final int FOOTER_ITEM = 1004;

    public TextView mTitleNumber;
    public RecyclerView mMenusRecyclerView;
    public View mMenusView;
    public final SearchItemListener saveSearchListener;
    /**
     * Results plus one trailing footer placeholder; the adapter expects that last entry.
     */
    public List<SettingsItem> settingsViewData;
    /**
     * Stored as given; with the raw List type, an element that is not a SettingsItem fails with
     * ClassCastException in createData's loop.
     */
    public List<SettingsItem> searchResultList;
    public final Context mContext;
    public final Handler mHandler;
    public String query;

    public SettingItemsRecyclerAdapter mMenusRecyclerAdapter;

    public SettingsView(final Context context, SearchItemListener saveSearchListener, Handler mHandler) {
        this.mContext = context;
        this.mHandler = mHandler;
        this.saveSearchListener = saveSearchListener;
        init();
    }

    public final void init() {

        SearchLog.d(TAG, "init");

        mMenusView = LayoutInflater.from(mContext).inflate(R.layout.searchable_menus, null);
        mTitleNumber = mMenusView.findViewById(R.id.title_setting_number);
        mMenusRecyclerView = mMenusView.findViewById(R.id.recycler_view);
    }

    @Override
    public void setData(List vectorData) {
        this.searchResultList = vectorData;
    }

    @Override
    public void createData(String query) {
        SearchLog.i(TAG, "createData: inside query: " + query);
        this.query = query;
        // Replaced on each call, so a new query starts from an empty list even though the item
        // objects are shared with searchResultList.
        settingsViewData = new ArrayList<>();
        if (searchResultList != null) {
            for (SettingsItem setting : searchResultList) {
                SearchLog.i(TAG, "createData: found the menu");
                SearchLog.i(TAG, "searchResultList size : " + searchResultList.size());
                SearchLog.i(TAG, "item getTitle : " + setting.getTitle());
                // An unmatched control state yields -1, which the adapter draws with the footer
                // layout.
                setting.setViewType(getViewTypeForSettingItems(setting.getControlState()));
                setting.setActionController(SearchFactory.createController(mContext, setting.getClickId()));
                settingsViewData.add(setting);

                // A missing icon does not drop the item; it was already added above.
                if (setting.getIcon() == null) {
                    SearchLog.w(TAG, "createData: image data is null so cannot add the data");
                }
            }
            // Footer placeholder kept last so the adapter can strip it and add its own footer when
            // there are more than three results.
            final SettingsItem lastDummyItem = new SettingsItem("Title", "Subtitle", "Path", "0", "", null, true, 0, 0, 0, "dummy", 0, "");
            lastDummyItem.setActionController(null);
            lastDummyItem.setViewType(FOOTER_ITEM);
            settingsViewData.add(lastDummyItem);

        } else SearchLog.w(TAG, "createData: appsSetupList is NULL");

        // tells the handler that the settings results are ready
        mHandler.sendEmptyMessage(3);
    }

    @Override
    public View createView() {
        SearchLog.d(TAG, "createView: inside");
        // A new adapter on each call; it starts with at most three results and a footer row.
        mMenusRecyclerAdapter = new SettingItemsRecyclerAdapter(settingsViewData, saveSearchListener, query, mContext);
        mMenusRecyclerView.setAdapter(mMenusRecyclerAdapter);
        mMenusRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        try {
            // Subtracts the placeholder: 12 results plus footer make 13 entries and show "12".
            String isAdded = String.format("%d", settingsViewData.size() - 1);
            mTitleNumber.setText(isAdded);
        } catch (Exception e) {
            SearchLog.e(TAG, "SettingsView Exception in setting text " + e.getMessage());
        }

        return mMenusView;
    }

    public void refreshSettingsView() {
        // Does nothing until createView has built the adapter; redraws rows without changing how
        // many are shown.
        if (mMenusRecyclerAdapter != null) {
            mMenusRecyclerAdapter.notifyDataSetChanged();
            SearchLog.i(TAG, "refreshSettingsView ");
        }
    }

    /**
     * 0 gives 1001, 1 gives 1002, 2 gives 1003; any other state gives -1.
     */
    public final int getViewTypeForSettingItems(int controlState) {
        switch (controlState) {
            case CONTROL_TYPE_HELPER:
                return MAIN_ITEM;
            case CONTROL_TYPE_SWITCH:
                return MAIN_ITEM_WITH_SWITCH_CONTROL;
            case CONTROL_TYPE_ARROW:
                return MAIN_ITEM_WITH_ARROW;
            default:
                return -1;
        }
    }
}
