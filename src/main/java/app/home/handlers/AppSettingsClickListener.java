/*
 * Sends a click on an app settings row to its screen. The constructor fixes one action code, and
 * each click switches on that code to start an activity from the held settings activity. Only the
 * system notification settings path can fail without breaking the click, and it also logs through
 * c_2.N first.
 */
package app.home.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.module.aboutgalaxybuds.AboutGalaxyBudsActivity;
import com.samsung.accessory.hearablemgr.module.home.AppSettingsActivity;
import com.samsung.accessory.hearablemgr.module.home.PermissionActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.AutoUpdateBudsUniteActivity;

import logging.Logger2;
import ui.ViewClickListener;

/**
 * action picks the target: 0 opens auto update, 1 permissions, 2 the system notification settings,
 * 3 about, and any other value opens contact us.
 */
public final class AppSettingsClickListener extends ViewClickListener {
    /**
     * Fixed at construction, so each row needs its own listener instance; the code is read again
     * on every click.
     */
    public final int action;
    public final AppSettingsActivity activity;

    public AppSettingsClickListener(AppSettingsActivity appSettingsActivity, int i) {
        this.action = i;
        this.activity = appSettingsActivity;
    }

    @Override
    public final void onViewClick(View v) {
        AppSettingsActivity appSettingsActivity = this.activity;
        switch (action) {
            case 0:
                Logger2.info("Berry_AppSettingsActivity", "mOnClickAutoUpdate");
                appSettingsActivity.startActivity(new Intent(appSettingsActivity, AutoUpdateBudsUniteActivity.class));
                break;
            case 1:
                appSettingsActivity.startActivity(new Intent(appSettingsActivity, PermissionActivity.class));
                break;
            // Case 2 is the only branch here that calls c_2.N. The call runs before the intent is
            // built, so it happens even when the launch later fails.
            case 2:
                c_2.N("DRAW0018", "DRAW010", null, null);
                Intent intent = new Intent();
                // API 26 and above pass the package under the framework extra key. Older versions
                // carry both the package name and the application uid under the keys "app_package"
                // and "app_uid". The action string is the same in both branches.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", appSettingsActivity.getPackageName());
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", appSettingsActivity.getPackageName());
                    intent.putExtra("app_uid", appSettingsActivity.getApplicationInfo().uid);
                }
                // This is the only guarded launch because the device may have no activity for this
                // implicit action. On failure the intent is logged and the click ends. The other
                // cases start explicit in-app classes without a guard.
                try {
                    appSettingsActivity.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Log.e("Berry_AppSettingsActivity", "can not find activity, intent[" + intent + "]");
                }
                break;
            case 3:
                appSettingsActivity.startActivity(new Intent(appSettingsActivity, AboutGalaxyBudsActivity.class));
                break;
            // Any code outside 0 to 3, for example 4 or -1, lands here.
            default:
                HomeActivity.startSamsungMembers(appSettingsActivity);
                break;
        }
    }
}
