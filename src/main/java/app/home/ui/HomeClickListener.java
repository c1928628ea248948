package app.home.ui;

import android.view.View;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;

import app.view.PreferenceStore;

/**
 * Clicks on the home screen's Bluetooth row and search button. action 0 renames the earbuds, 1
 * unpairs them, 2 disconnects, 3 connects and 4 opens search.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final HomeOneUI8xActivity activity;
    public final int action;

    public HomeClickListener(HomeOneUI8xActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                HomeOneUI8xActivity.showEditDialog(this.activity, view);
                return;
            case 1:
                HomeOneUI8xActivity.unpairDevice(this.activity);
                return;
            case 2:
                // Remembered so the next launch does not connect again on its own.
                PreferenceStore.putBoolean("home_activity.disconnected_by_user", true);
                Application.coreService.disconnectDevice2();
                return;
            case 3:
                this.activity.onShow();
                return;
            default:
                Navigator.startSearchActivity(this.activity);
                return;
        }
    }
}
