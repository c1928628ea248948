/*
 * Opens the app settings screen from the dashboard sheet's popup menu, after logging the title of
 * the item that was tapped.
 */
package app.dashboard;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.samsung.accessory.hearablemgr.module.dashboard.DeviceDashboardBottomSheetActivity;
import com.samsung.accessory.hearablemgr.module.home.AppSettingsActivity;

/** Item clicks of the dashboard sheet's option popup: its Settings item opens the app settings. */
public final class DashboardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final DeviceDashboardBottomSheetActivity activity;

    public DashboardMenuItemClickListener(DeviceDashboardBottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Log.i("Berry_DeviceDashboardBottomSheetActivity", "onMenuItemClick() : " + item.getTitle());
        // Any item opens app settings, whatever its title; the title is only used for the log
        // line.
        this.activity.startActivity(new Intent(this.activity, AppSettingsActivity.class));
        // True tells the popup that the click was handled.
        return true;
    }
}
