/*
 * Builds one titled group of search results: init inflates the searchable_menus layout and sets
 * its title and icon, setData stores the raw results, createData gives each item a row view type
 * and an action controller, appends a footer placeholder and sends message 7 to the handler, and
 * createView wraps the prepared list in a SettingItemsRecyclerAdapter and shows the result count.
 * createView reads the list that createData builds, so the calls are expected in the order
 * setData, createData, createView.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.settings;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

public class HomesView implements SearchView {

    private static final String TAG = "Berry_HomesView";

    /**
     * Control states read from SettingsItem.getControlState; getViewTypeForSettingItems turns them
     * into the row view types below.
     */
    private static final int CONTROL_TYPE_HELPER = 0;
    private static final int CONTROL_TYPE_SWITCH = 1;
    private static final int CONTROL_TYPE_ARROW = 2;

    /**
     * Row view types; SettingItemsRecyclerAdapter declares the same four values and branches on
     * them, so both sets must stay equal.
     */
    private static final int MAIN_ITEM = 1001;
    private static final int MAIN_ITEM_WITH_SWITCH_CONTROL = 1002;
    private static final int MAIN_ITEM_WITH_ARROW = 1003;
    private static final int FOOTER_ITEM = 1004;

    public TextView titleText;
    public TextView titleNumber;
    public RecyclerView menusRecyclerView;
    public View menuView;
    public final SearchItemListener saveSearchListener;
    /**
     * List handed to the adapter: the results in order, followed by one footer placeholder,
     * rebuilt on each createData call.
     */
    public List<SettingsItem> settingsViewData;
    /**
     * Raw results from setData; createData changes these same item objects in place.
     */
    public List<SettingsItem> searchResultList;
    public final Context mContext;
    public final Handler mHandler;
    public ImageView titleIcon;
    public String query;

    public SettingItemsRecyclerAdapter menusRecyclerAdapter;

    public HomesView(final Context context, SearchItemListener saveSearchListener, Handler mHandler) {
        this.mContext = context;
        this.mHandler = mHandler;
        this.saveSearchListener = saveSearchListener;
        init();
    }

    public final void init() {

        SearchLog.d(TAG, "init");

        menuView = LayoutInflater.from(mContext).inflate(R.layout.searchable_menus, null);
        titleText = menuView.findViewById(R.id.title_setting_text);
        titleNumber = menuView.findViewById(R.id.title_setting_number);
        menusRecyclerView = menuView.findViewById(R.id.recycler_view);
        titleIcon = menuView.findViewById(R.id.search_group_icon);
        titleText.setText(R.string.galaxy_wearable);
        titleIcon.setImageResource(R.drawable.ic_galaxy_wearble);
    }

    @Override
    public void setData(List vectorData) {
        this.searchResultList = vectorData;
    }

    @Override
    public void createData(String query) {
        SearchLog.i(TAG, "createData: inside query: " + query);
        this.query = query;
        // A new list on each call, so rows of an earlier query are not carried over, though the
        // items are the same objects as in searchResultList.
        settingsViewData = new ArrayList<>();
        if (searchResultList != null) {
            for (SettingsItem setting : searchResultList) {
                SearchLog.i(TAG, "createData: found the menu");
                SearchLog.i(TAG, "searchResultList size : " + searchResultList.size());
                SearchLog.i(TAG, "item getTitle : " + setting.getTitle());
                // An unknown control state gives -1, which the adapter draws with the footer
                // layout.
                setting.setViewType(getViewTypeForSettingItems(setting.getControlState()));
                setting.setActionController(SearchFactory.createController(mContext, setting.getClickId()));
                settingsViewData.add(setting);
                SearchLog.i(TAG, "settingsViewData size : " + settingsViewData.size());

                // An item without an icon is still kept; only a warning is logged.
                if (setting.getIcon() == null) {
                    SearchLog.w(TAG, "createData: image data is null so cannot add the data");
                }
            }
            // Footer placeholder kept last: the adapter's first fill drops this entry and adds a
            // fresh footer only when there are more than three results, and createView leaves it
            // out of the count.
            final SettingsItem lastDummyItem = new SettingsItem("Title", "Subtitle", "Path", "0", "", null, true, 0, 0, 0, "dummy", 0, "");
            lastDummyItem.setActionController(null);
            lastDummyItem.setViewType(FOOTER_ITEM);
            settingsViewData.add(lastDummyItem);

        } else SearchLog.w(TAG, "createData: appsSetupList is NULL");

        // tells the handler that the homes results are ready
        mHandler.sendEmptyMessage(7);
    }

    @Override
    public View createView() {
        SearchLog.d(TAG, "createView: inside");
        // Built anew on each call from the list createData left, so createData must have run
        // first; the adapter starts with at most three results plus a footer row.
        menusRecyclerAdapter = new SettingItemsRecyclerAdapter(settingsViewData, saveSearchListener, query, mContext);
        menusRecyclerView.setAdapter(menusRecyclerAdapter);
        menusRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        try {
            // One less than the list size leaves out the placeholder: 5 results plus the footer
            // give "5".
            String isAdded = String.format("%d", settingsViewData.size() - 1);
            titleNumber.setText(isAdded);
        } catch (Exception e) {
            SearchLog.e(TAG, "SettingsView Exception in setting text " + e.getMessage());
        }

        return menuView;
    }

    public void refreshHomesView() {
        // Null until createView has run, so an earlier refresh does nothing; the call redraws the
        // rows already shown without adding more.
        if (menusRecyclerAdapter != null) {
            menusRecyclerAdapter.notifyDataSetChanged();
            SearchLog.i(TAG, "refreshHomesView ");
        }
    }

    /**
     * Maps 0, 1, 2 to 1001, 1002, 1003 and anything else to -1; for example state 2 gives 1003,
     * which the adapter still draws as a plain main row.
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
