/*
 * Click handler for the switch in a search result row. It first decides whether the action may
 * run: the about-earbuds item always may, and any other item only while Application.coreService
 * reports a connection. If it may not, the switch is toggled back and nothing else happens.
 * Otherwise the handler reports the title to the optional Logger2. If the item has a Controller,
 * it passes the new checked state and the bound position to doAction2, then sends fixed event
 * codes and the title to c_2.N.
 */
package ui.searchable.holder;

import app.controller.Controller;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import app.buds.panel.Logger2;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;

import android.view.View;

public final class SwitchClickListener implements View.OnClickListener {
    public final Logger2 callback;
    public final SwitchControlViewHolder holder;
    public final SearchItem item;
    public final int position;

    public SwitchClickListener(SwitchControlViewHolder switchControlViewHolder, SearchItem searchItem, Logger2 logger, int i) {
        this.holder = switchControlViewHolder;
        this.item = searchItem;
        this.callback = logger;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean enabled;
        SearchItem searchItem = this.item;
        Logger2 logger = this.callback;
        int i = this.position;
        SwitchControlViewHolder switchControlViewHolder = this.holder;
        switchControlViewHolder.getClass();
        String str = searchItem.clickId;
        // clickId must not be null, because getClass throws on null before the comparison.
        str.getClass();
        if (!str.equals("layout_item_about_earbuds")) {
            enabled = Application.coreService.isConnected();
        } else {
            enabled = true;
        }
        if (!enabled) {
            // A CompoundButton toggles itself before its click listener runs, so toggling again
            // here restores the previous state while disconnected.
            switchControlViewHolder.switchButton.toggle();
            return;
        }
        switchControlViewHolder.switchButton.setClickable(true);
        if (logger != null) {
            logger.onItemClicked(searchItem.title);
        }
        // This is the state after the click's toggle, that is, the value the user asked for.
        boolean isChecked = switchControlViewHolder.switchButton.isChecked();
        Controller controller = searchItem.action;
        if (controller != null) {
            // lazily create the shared activity instance
            SearchResultActivity activity;
            synchronized (SearchResultActivity.class) {
                if (SearchResultActivity.instance == null) {
                    SearchResultActivity.instance = new SearchResultActivity();
                }
                activity = SearchResultActivity.instance;
            }
            activity.getClass();
            controller.doAction2(isChecked, i);
            com.bumptech.glide.c_2.N("SRCH0204", "SRCH01", null, searchItem.title);
        }
    }
}
