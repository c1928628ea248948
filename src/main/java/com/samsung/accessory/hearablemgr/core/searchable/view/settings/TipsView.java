/*
 * Shows the tips search results: init inflates searchable_menus and sets its title to tips_title
 * with a tips icon, setData keeps the raw result list, createData stamps each item with a row view
 * type and an action controller, adds a footer placeholder and sends message 4 to the handler, and
 * createView binds the list through a SettingItemsRecyclerAdapter and fills in the count. It keeps
 * no refresh method of its own; the adapter's refresh can redraw the rows.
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

public class TipsView implements SearchView {

    private static final String TAG = "Berry_TipsView";

    /**
     * Control states read from each item and mapped by getViewTypeForSettingItems.
     */
    private static final int CONTROL_TYPE_HELPER = 0;
    private static final int CONTROL_TYPE_SWITCH = 1;
    private static final int CONTROL_TYPE_ARROW = 2;

    /**
     * Same values as in SettingItemsRecyclerAdapter; changing one set without the other breaks the
     * choice of row layout.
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
     * Built by createData: the results in order, then one footer placeholder.
     */
    public List<SettingsItem> settingsViewData;
    /**
     * Set by setData; createData changes its items in place.
     */
    public List<SettingsItem> searchResultList;
    public final Context mContext;
    public final Handler mHandler;
    public ImageView titleImage;
    public String query;

    public SettingItemsRecyclerAdapter menusRecyclerAdapter;

    public TipsView(final Context context, SearchItemListener saveSearchListener, Handler mHandler) {
        this.mContext = context;
        this.mHandler = mHandler;
        this.saveSearchListener = saveSearchListener;
        init();
    }

    public final void init() {

        SearchLog.d(TAG, "init");

        // Same layout as the other result groups; only the title and icon set below differ.
        menuView = LayoutInflater.from(mContext).inflate(R.layout.searchable_menus, null);
        titleText = menuView.findViewById(R.id.title_setting_text);
        titleNumber = menuView.findViewById(R.id.title_setting_number);
        menusRecyclerView = menuView.findViewById(R.id.recycler_view);

        titleText.setText(R.string.tips_title);
        titleImage = menuView.findViewById(R.id.search_group_icon);
        titleImage.setImageResource(R.drawable.home_settings_ic_tips_inline_que);
    }

    @Override
    public void setData(List vectorData) {
        this.searchResultList = vectorData;
    }

    @Override
    public void createData(String query) {
        SearchLog.i(TAG, "createData: inside query: " + query);
        this.query = query;
        // A fresh list per query, so earlier results are dropped.
        settingsViewData = new ArrayList<>();
        if (searchResultList != null) {
            for (SettingsItem setting : searchResultList) {
                SearchLog.i(TAG, "createData: found the menu");
                SearchLog.i(TAG, "searchResultList size : " + searchResultList.size());
                SearchLog.i(TAG, "item getTitle : " + setting.getTitle());
                // An unknown control state becomes -1, and the adapter draws such a row with the
                // footer layout.
                setting.setViewType(getViewTypeForSettingItems(setting.getControlState()));
                // The controller depends only on the item's click id.
                setting.setActionController(SearchFactory.createController(mContext, setting.getClickId()));
                settingsViewData.add(setting);

                // Only logged; the item stays in the list.
                if (setting.getIcon() == null) {
                    SearchLog.w(TAG, "createData: image data is null so cannot add the data");
                }
            }
            // Trailing placeholder: the adapter drops it on its first fill and adds its own footer
            // only when more than three results exist, so some stay hidden.
            final SettingsItem lastDummyItem = new SettingsItem("Title", "Subtitle", "Path", "0", "", null, true, 0, 0, 0, "dummy", 0, "");
            lastDummyItem.setActionController(null);
            lastDummyItem.setViewType(FOOTER_ITEM);
            settingsViewData.add(lastDummyItem);

        } else SearchLog.w(TAG, "createData: appsSetupList is NULL");

        // tells the handler that the tips results are ready
        mHandler.sendEmptyMessage(4);
    }

    @Override
    public View createView() {
        SearchLog.d(TAG, "createView: inside");
        // Uses the list from createData, which must have run first; shows up to three results plus
        // a footer at first.
        menusRecyclerAdapter = new SettingItemsRecyclerAdapter(settingsViewData, saveSearchListener, query, mContext);
        menusRecyclerView.setAdapter(menusRecyclerAdapter);
        menusRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        try {
            // Size minus one for the placeholder: 2 results plus footer show "2".
            String isAdded = String.format("%d", settingsViewData.size() - 1);
            titleNumber.setText(isAdded);
        } catch (Exception e) {
            SearchLog.e(TAG, "SettingsView Exception in setting text " + e.getMessage());
        }

        return menuView;
    }

    /**
     * For example state 1 gives 1002, drawn with the switch layout, while state 5 gives -1.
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
