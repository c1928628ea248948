/*
 * Holder for a search result row that has a switch. bind registers a SwitchUpdateListener on the
 * item's Controller and fills the title, subtitle and path header the same way the plain row does.
 * It then wires the switch to start unclickable, ignore drags, log checked changes and run its
 * action through SwitchClickListener. The switch starts from the Controller's getData2 value.
 * Items without a Controller are only logged, and the switch keeps whatever state it had before.
 */
package ui.searchable.holder;

import app.cache.AppLogger;
import app.controller.Controller;
import app.html.SearchUtil;
import app.html.TextHighlightUtil;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import app.buds.panel.Logger2;
import res.IdRes;
import task.SwitchUpdateListener;
import app.ui.view.DispatchingClickListener;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;

import com.samsung.accessory.hearablemgr.core.searchable.view.CustomSwitch;

public final class SwitchControlViewHolder extends BaseViewHolder {
    public final LinearLayout clickableLayout;
    public final View dividerView;
    public final LinearLayout firstDepthLayout;
    public final TextView pathNameView;
    public final CustomSwitch switchButton;
    public final TextView titleView;
    public final TextView subtitleView;

    public SwitchControlViewHolder(View view) {
        super(view);
        AppLogger.debug("MainSwitchControlItemViewHolder", "MainSwitchControlItemViewHolder Creation");
        this.clickableLayout = (LinearLayout) view.findViewById(IdRes.clickable_layout);
        this.titleView = (TextView) view.findViewById(IdRes.menu_title);
        this.subtitleView = (TextView) view.findViewById(IdRes.menu_subtitle);
        this.pathNameView = (TextView) view.findViewById(IdRes.menu_path_name);
        this.switchButton = (CustomSwitch) view.findViewById(IdRes.switch_btn);
        this.dividerView = view.findViewById(IdRes.item_divider_view);
        this.firstDepthLayout = (LinearLayout) view.findViewById(IdRes._1st_depth_layout);
        SeslProgressBar seslProgressBar = (SeslProgressBar) view.findViewById(IdRes.circle_progress);
    }

    @Override // ui.searchable.holder.BaseViewHolder
    public final void bind(final SearchItem searchItem, String str, final Logger2 logger) {
        final Controller controller = searchItem.action;
        if (controller != null) {
            // A new SwitchUpdateListener holding this holder, the item and the logger is handed to
            // the Controller on every bind.
            controller.setOnUiUpdate(new SwitchUpdateListener(this, searchItem, logger));
        }
        // position is -1 when r is null. It is captured here and passed to SwitchClickListener, so
        // it reflects the row as it was at bind time.
        int position = this.r == null ? -1 : this.r.U(this);
        this.titleView.setText(TextHighlightUtil.highlightText(this.context, str, searchItem.title));
        String str2 = searchItem.subtext;
        if (TextUtils.isEmpty(str2)) {
            this.subtitleView.setVisibility(8);
        } else {
            this.subtitleView.setVisibility(0);
            this.subtitleView.setText(str2);
        }
        if (searchItem.showPath) {
            this.firstDepthLayout.setVisibility(0);
            this.pathNameView.setText(searchItem.pathName);
            this.dividerView.setVisibility(8);
        } else {
            this.firstDepthLayout.setVisibility(8);
            this.dividerView.setVisibility(0);
        }
        // Because this listener is set before setChecked below, restoring the stored value fires
        // it whenever the state actually changes.
        this.switchButton.setOnCheckedChangeListener(new SwitchCheckedListener(0));
        this.switchButton.setClickable(false);
        this.switchButton.setOnTouchListener(new MoveTouchListener());
        this.switchButton.setOnClickListener(new SwitchClickListener(this, searchItem, logger, position));
        if (controller != null) {
            String dbFileName = SearchUtil.SEARCH_DB_FILE_NAME;
            this.switchButton.setChecked(searchItem.action.getData2());
        } else {
            AppLogger.debug("MainSwitchControlItemViewHolder", "Title = " + searchItem.title + " action is null");
        }
        // Taps on the row itself go to DispatchingClickListener with code 4 and the item, apart
        // from taps on the switch.
        this.clickableLayout.setOnClickListener(new DispatchingClickListener(this, 4, searchItem));
        this.clickableLayout.setOnTouchListener(new ActionTouchListener(logger, 1));
        String dbFileName = SearchUtil.SEARCH_DB_FILE_NAME;
        this.titleView.setAlpha(1.0f);
        this.switchButton.setAlpha(1.0f);
    }
}
