/*
 * Builds one searchable-menu section and turns search results into its rows. The constructor
 * inflates the shared layout and finds the count text and recycler view. In mode 1 it also sets
 * the tips title and icon. Later, createData(query) copies searchResultList into dataList, giving
 * each item a view type and an action icon, and adds a footer row at the end. It then posts a
 * message to the handler so the rows can be shown. searchResultList must be set before createData
 * is called, or no rows are built.
 */
package app.settingsview;

import app.anim.GaltetoMessageHandler;

import app.cache.AppLogger;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;
import app.intent.DeviceUtils;

import app.buds.panel.Logger2;
import app.buds.panel.SearchItemListener;

import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;

import icons.IconMapper;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchMenuView {
    /**
     * Source items read by createData; while null, dataList stays empty and no footer is added.
     */
    public List searchResultList;
    /**
     * Replaced with a new list on every createData call, so rows from an earlier query never carry
     * over.
     */
    public ArrayList dataList;
    public String query;
    public final int mode;
    public final Context context;
    public final Handler handler;
    public final Logger2 logger;
    public final View rootView;
    public final TextView numberText;
    public final RecyclerView recyclerView;
    /**
     * Assigned only in mode 1 and left null in any other mode, so code reading it must allow for
     * null.
     */
    public Object titleText;
    /** Told about queries to keep and touches on the rows; set by the presenter. */
    public SearchItemListener listener;
    /** The rows' adapter, set when the section is shown. */
    public RecyclerView.Adapter adapter;

    /**
     * Every final field is assigned in both branches before the return, since final fields must
     * all be set once on each path.
     */
    public SearchMenuView(Context context, Logger2 logger, GaltetoMessageHandler handler, int mode) {
        this.mode = mode;
        // mode 1 builds the tips view, any other mode the settings view
        switch (mode) {
            case 1:
                this.context = context;
                this.handler = handler;
                this.logger = logger;
                AppLogger.info("Berry_TipsView", "init");
                this.rootView = LayoutInflater.from(context).inflate(LayoutRes.searchable_menus, null);
                this.titleText = (TextView) this.rootView.findViewById(IdRes.title_setting_text);
                this.numberText = (TextView) this.rootView.findViewById(IdRes.title_setting_number);
                this.recyclerView = (RecyclerView) this.rootView.findViewById(IdRes.recycler_view);
                ((TextView) this.titleText).setText(StringRes.card_menu_tips_and_user_manual);
                // When this version check passes, the second title string replaces the first one
                // set just above.
                if (DeviceUtils.isVersionAtLeast(60100)) {
                    ((TextView) this.titleText).setText(StringRes.card_menu_tips_and_user_guide);
                }
                ((ImageView) this.rootView.findViewById(IdRes.search_group_icon))
                        .setImageResource(DrawableRes.home_settings_ic_tips_inline_que);
                return;
            default:
                this.context = context;
                this.handler = handler;
                this.logger = logger;
                AppLogger.info("Berry_SettingsView", "init");
                this.rootView = LayoutInflater.from(context).inflate(LayoutRes.searchable_menus, null);
                this.numberText = (TextView) this.rootView.findViewById(IdRes.title_setting_number);
                this.recyclerView = (RecyclerView) this.rootView.findViewById(IdRes.recycler_view);
                return;
        }
    }

    /**
     * Mode 0 uses the settings log tag and message 3, and any other mode uses the tips tag and
     * message 4, so the handler can tell which section finished.
     */
    public final void createData(String query) {
        switch (this.mode) {
            case 0:
                createData(query, "Berry_SettingsView", 3);
                return;
            default:
                createData(query, "Berry_TipsView", 4);
                return;
        }
    }

    /**
     * The query is stored for later use, and the rows are rebuilt from scratch. For example, items
     * with control states 0 and 5 yield view types 1001, -1, and then the footer's 1004.
     */
    private void createData(String query, String tag, int message) {
        AppLogger.debug(tag, "createData: inside query: " + query);
        this.query = query;
        this.dataList = new ArrayList();
        List list = this.searchResultList;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SearchItem searchItem = (SearchItem) it.next();
                AppLogger.debug(tag, "createData: found the menu");
                AppLogger.debug(tag, "searchResultList size : " + this.searchResultList.size());
                AppLogger.debug(tag, "item getTitle : " + searchItem.title);
                // Control states 0, 1 and 2 map to view types 1001 to 1003; any other value gets -1.
                int menuType = searchItem.controlState;
                if (menuType == 0) {
                    searchItem.viewType = 1001;
                } else if (menuType == 1) {
                    searchItem.viewType = 1002;
                } else if (menuType == 2) {
                    searchItem.viewType = 1003;
                } else {
                    searchItem.viewType = -1;
                }
                // The action icon is looked up from the item's clickId and written onto the shared
                // item object itself.
                searchItem.action = IconMapper.getIcon(searchItem.clickId);
                this.dataList.add(searchItem);
                // An item with no icon is still added; the code only logs a warning for it.
                if (searchItem.icon == null) {
                    AppLogger.warn(tag, "createData: image data is null so cannot add the data");
                }
            }
            // The footer is added once after the loop even when the list is empty, so an empty
            // result gives one row.
            SearchItem footerItem = new SearchItem();
            footerItem.action = null;
            footerItem.viewType = 1004;
            this.dataList.add(footerItem);
        } else {
            AppLogger.warn(tag, "createData: appsSetupList is NULL");
        }
        // This is sent on both paths, so the handler is notified even when there was nothing to
        // build.
        this.handler.sendEmptyMessage(message);
    }
}
