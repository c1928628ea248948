/*
 * Binds one row of the touch-and-hold option list and handles its selection. On selection it moves
 * the adapter's selected flag from the old row to this row, asks the adapter to redraw all rows,
 * and then passes the chosen option id to the activity. The id goes to the left side for view type
 * 0 and to the right side otherwise. The constructor copies the core service's device info into
 * the adapter, so Application.coreService must exist before any row is created.
 */
package app.galteto.receiver;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.onboarding.ActionClickListener;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchAndHoldActivity;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import res.IdRes;

import options.OptionAdapter;

import logging.Logger2;

public final class OptionViewHolder extends ViewHolder
{
    public final OptionAdapter adapter;
    public final View divider;
    public final RelativeLayout itemList;
    public final ImageView iconSettingImage;
    public final LinearLayout optionsList;
    public final View settingLayout;
    public final ImageView optionImage;
    public final TextView optionTextView;
    public final TextView optionSubText;

    public OptionViewHolder(OptionAdapter coreservice, View view) {
        super(view);
        // Each new holder overwrites the adapter's deviceInfo with the current global value.
        adapter = coreservice; coreservice.deviceInfo= Application.coreService.deviceInfo;
        itemList = view.findViewById(IdRes.item_list);
        optionsList = view.findViewById(IdRes.options_list);
        optionTextView = view.findViewById(IdRes.option_textview);
        optionImage = view.findViewById(IdRes.image_option);
        optionSubText = view.findViewById(IdRes.option_sub_text);
        divider = view.findViewById(IdRes.divider);
        iconSettingImage = view.findViewById(IdRes.icon_setting_image);
        settingLayout = view.findViewById(IdRes.setting_layout);
        itemList.setOnClickListener(new ActionClickListener(10,this));
    }

    /**
     * View type 0 is the one onItemSelected applies to the left side.
     */
    public final boolean isDefaultType() {
        return this.viewType == 0;
    }

    public final void onItemSelected() {
        iconSettingImage.setVisibility(View.VISIBLE);
        // The old flag is cleared before the new one is set, so reselecting the same row still
        // ends with it selected. For example, with old position 2 and new position 4, item 2
        // becomes false, item 4 becomes true and selectedPosition becomes 4.
        adapter.selectedId = ((OptionItem) adapter.items.get(position())).id;
        ((OptionItem) adapter.items.get(adapter.selectedPosition)).selected = false;
        ((OptionItem) adapter.items.get(position())).selected = true;
        adapter.selectedPosition = position();
        int itemCount = adapter.itemCount();
        // The range covers every row, so the previously selected row also rebinds and shows its
        // cleared state.
        adapter.observable.notifyRangeChanged(0, itemCount);
        SelectionListener listener = adapter.selectionListener;
        // This value is the selected option's id, not the row index.
        int position = adapter.selectedId;
        int viewType = this.viewType;
        // The cast throws ClassCastException if selectionListener is any other implementer.
        TouchAndHoldActivity activity = (TouchAndHoldActivity) listener;
        activity.getClass();
        Logger2.log("Berry_TouchAndHoldActivity", "onItemSelected, position = " + position + ", viewType : " + viewType);
        if (viewType == 0) {
            activity.setLeftOption(position);
        } else {
            activity.setRightOption(position);
        }
        Logger2.log("Berry_TouchAndHoldOptionAdapter", "setRadio - position = " + adapter.selectedId);
    }
}
