/*
 * Handles clicks on the notification detail screen, with mode selecting the action. Modes 0 and 1
 * pass true or false to updateReadOutRadios, mode 2 toggles the allow switch, and any other mode
 * opens a dropdown for the call repeat setting. The dropdown path fills a DropdownAdapter, sizes
 * the list to its items and wraps it in a PopupWindow. It stores the PopupHolder on the activity
 * and places the popup by the room left on screen. PopupDismissListener mode 0 later reaches back
 * through this listener's activity field to clear that holder.
 */
package app.notification.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;

import app.fmm.task.PopupHolder;
import app.notification.AlarmPrefs;
import app.notification.AlarmSettings;
import app.view.PreferenceStore;
import dialog.DialogCallback;
import logging.Logger2;
import app.res.DimenIds;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;
import ui.DropdownAdapter;
import ui.ItemClickListener;

public final class DropdownClickListener implements View.OnClickListener {
    public final int mode;
    public final NotificationDetailActivity activity;
public DropdownClickListener(NotificationDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
@Override
public void onClick(View view) {
        final NotificationDetailActivity self = activity;
        switch (mode){
            case 0:{
                self.updateReadOutRadios(true);
                return;
            }
            case 1:{
                self.updateReadOutRadios(false);
                return;
            }
            case 2:{
                // Visibility is chosen from the state before the toggle: a switch that was on is
                // about to turn off, so it passes 8, and a switch that was off passes 0.
                if (self.allowSwitch.isChecked()) {
                    self.setDetailVisibility(8);
                } else {
                    self.setDetailVisibility(0);
                }
                SwitchCompat switchCompat = self.allowSwitch;
	        // From here on isChecked reports the new state, which drives both the saved value and
	        // the event label.
	        switchCompat.setChecked(!switchCompat.isChecked());
	        String str = self.packageName;
	            String str2;
	            if (self.allowSwitch.isChecked()) {
	                str2 = "on";
	            } else {
	                str2 = "off";
	            }
	            String str3 = AlarmPrefs.TAG;
	            // The app's state is saved under its package name as "on" or "off", matching the
	            // new switch position.
	            AlarmSettings.setAppNotificationState(str, str2);
	            String str4;
	            if (self.allowSwitch.isChecked()) {
	                str4 = "b";
	            } else {
	                str4 = "a";
	            }
	            // The fourth argument is "b" when the switch is now on and "a" when it is off.
	            com.bumptech.glide.c_2.N("6655", "670", null, str4);
                return;
            }
            default:{
                // Item order matters: index 0 is the repeat-once label and index 1 the
                // do-not-repeat label, matching selectedIndex below.
                String[] strArr = {self.getString(StringRes.repeat_once), self.getString(StringRes.do_not_repeat)};
	        // A missing preference counts as true, so selectedIndex is 0 unless call repeat was
	        // stored as false, which gives 1.
	        Integer selectedIndex = !PreferenceStore.getBoolean("preference_notification.call_repeat", true) ? 1 : 0;
	        PopupHolder popupHolder = new PopupHolder();
	        popupHolder.context = self;
	        popupHolder.anchor = view;
	        DropdownAdapter dropdownAdapter = new DropdownAdapter();
	        dropdownAdapter.context = self;
	        dropdownAdapter.items = strArr;
	        dropdownAdapter.selectedIndex = selectedIndex;
	        View contentView = LayoutInflater.from(self).inflate(LayoutRes.popup_dropdown_list, null);
	        popupHolder.contentView = contentView;
	        ListView listView = (ListView) contentView.findViewById(IdRes.list_view);
	        popupHolder.listView = listView;
	        listView.setAdapter(dropdownAdapter);
	        AdapterView adapterView = (ListView) popupHolder.listView;
	        adapterView.setOnItemClickListener(new ItemClickListener(popupHolder));
	        ListView listView2 = (ListView) popupHolder.listView;
	        // Fix the list size to its widest item and the sum of all item heights.
	        if (listView2.getAdapter() != null) {
	            // Each row is built through the adapter and measured on its own. For rows 240 and
	            // 180 wide and 96 high, the list becomes 240 by 192. With no adapter, the list
	            // keeps its layout size.
	            int count = listView2.getAdapter().getCount();
	            int width = 0;
	            int height = 0;
	            for (int index = 0; index < count; index++) {
	                View itemView = listView2.getAdapter().getView(index, null, listView2);
	                itemView.measure(0, 0);
	                if (itemView.getMeasuredWidth() > width) {
	                    width = itemView.getMeasuredWidth();
	                }
	                height += itemView.getMeasuredHeight();
	            }
	            Logger2.debug("Berry_DropdownListPopup", "setListViewFixedSize() : width=" + width + ", height=" + height);
	            listView2.getLayoutParams().width = width;
	            listView2.getLayoutParams().height = height;
	            listView2.requestLayout();
	        }
	        View popupContent = (View) popupHolder.contentView;
	        PopupWindow popupWindow = new PopupWindow(popupContent, -2, -2);
	        popupHolder.popupWindow = popupWindow;
	        // Outside touches and focus let the popup close on a tap elsewhere or the back key,
	        // which then runs the dismiss listener.
	        popupWindow.setOutsideTouchable(true);
	        PopupWindow popupWindow2 = (PopupWindow) popupHolder.popupWindow;
	        popupWindow2.setFocusable(true);
	        PopupWindow popupWindow3 = (PopupWindow) popupHolder.popupWindow;
	        popupWindow3.setElevation(self.getResources().getDimension(DimenIds.popupmenu_margin_elevation));
	        PopupWindow popupWindow4 = (PopupWindow) popupHolder.popupWindow;
	        popupWindow4.setBackgroundDrawable(self.getDrawable(DrawableRes.background_dropdown_list));
	        // The popup is stored before the dismiss listener is set; that listener clears
	        // popupHolder when the popup closes.
	        self.popupHolder = popupHolder;
	        ((PopupWindow) popupHolder.popupWindow).setOnDismissListener(new PopupDismissListener(0, this));
	        PopupHolder dropdownPopup = self.popupHolder;
	        dropdownPopup.callback = new DialogCallback(7, this);
	        Context context = (Context) dropdownPopup.context;
	        int marginStart = (int) context.getResources().getDimension(DimenIds.popupmenu_margin_start);
	        int[] location = new int[2];
	        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
	        View anchor = (View) dropdownPopup.anchor;
	        anchor.measure(0, 0);
	        // Only the y value written into location is used, as the anchor's top in the window.
	        anchor.getLocationInWindow(location);
	        int anchorTop = location[1];
	        int measuredHeight = anchor.getMeasuredHeight();
	        PopupWindow popupWindow5 = (PopupWindow) dropdownPopup.popupWindow;
	        // The content is measured with the screen width as its bound, so the popup height is
	        // known before it is shown.
	        popupWindow5.getContentView()
	                .measure(View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels,
	                Integer.MIN_VALUE), 0);
	        PopupWindow popupWindow6 = (PopupWindow) dropdownPopup.popupWindow;
	        int measuredHeight2 = popupWindow6.getContentView().getMeasuredHeight();
	        // Space left on screen below the popup if placed at the anchor.
	        int heightSpace = heightPixels - (anchorTop + measuredHeight2);
	        // Example: a 2000-pixel screen, anchor top 1900 and a 300-pixel popup give heightSpace
	        // -200, so the popup is shifted up by its own height. With the anchor at 400,
	        // heightSpace is 1300, so it is shifted up only by the anchor's height.
	        if (heightSpace < 0) {
	            PopupWindow popupWindow7 = (PopupWindow) dropdownPopup.popupWindow;
	            popupWindow7.showAsDropDown(anchor, marginStart, -measuredHeight2, 8388691);
	        } else {
	            PopupWindow popupWindow7 = (PopupWindow) dropdownPopup.popupWindow;
	            popupWindow7.showAsDropDown(anchor, marginStart, -measuredHeight, 8388659);
	        }
	        int anchorLocation = location[1];
	        Logger2.debug("Berry_DropdownListPopup", "show() : anchorHeight=" + measuredHeight + ", popupHeight=" + measuredHeight2 + ", heightSpace=" + heightSpace + ", anchorLocation[1]=" + anchorLocation);
            }
        }
    }

}
