/*
 * Handles two clicks in the dashboard bottom sheet, chosen by id. Id 0 calls AppInfo.launch with
 * the activity. Any other id opens a popup menu inflated from menu_dashboard_item and anchored at
 * the clicked view, and its item clicks go to DashboardMenuItemClickListener.
 */
package app.dashboard;

import res.MenuRes;

import appregistry.AppInfo;

import android.view.View;
import android.widget.PopupMenu;

import com.samsung.accessory.hearablemgr.module.dashboard.DeviceDashboardBottomSheetActivity;

public final class DeviceMenuClickListener implements View.OnClickListener {
    public final int id;
    public final DeviceDashboardBottomSheetActivity activity;

    public DeviceMenuClickListener(DeviceDashboardBottomSheetActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.id) {
            case 0:
                AppInfo.launch(this.activity, true);
                break;
            default :
                // The popup uses the activity's sheetActivity as its context, not the activity
                // itself.
                PopupMenu popupMenu = new PopupMenu(activity.sheetActivity, v);
                popupMenu.getMenuInflater().inflate(MenuRes.menu_dashboard_item, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new DashboardMenuItemClickListener(activity));
                popupMenu.show();
                break;
        }
    }
}
