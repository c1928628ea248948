/*
 * Handles taps on the two permission entries of the settings permission screen. Action 0 opens a
 * permission page inside the package returned by AppInfo.getWearablePackageName(). Any other
 * action opens BudsManagerPermissionActivity within this app.
 */
package app.verification;

import applog.AppLog;
import appregistry.AppInfo;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.BudsManagerPermissionActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.GalaxyWearableSettingPermissionActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public final int action;
    public final GalaxyWearableSettingPermissionActivity activity;

    public PermissionClickListener(GalaxyWearableSettingPermissionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GalaxyWearableSettingPermissionActivity activity = this.activity;
        switch (this.action) {
            case 0:
                Log.i("Berry_GalaxyWearableSettingPermissionActivity", "mGalaxyWearablePermissionLayout clicked");
                Log.i("Berry_GalaxyWearableSettingPermissionActivity", "openGWPermissionPage()");
                try {
                    // Builds an explicit intent from the package name and the activity's
                    // launchActivityAction class name. Its extras tell the target that it was
                    // started from the plugin and which fragment to open.
                    Intent intent = new Intent();
                    String availablePackage = AppInfo.getWearablePackageName();
                    intent.setClassName(availablePackage, activity.launchActivityAction);
                    intent.putExtra(activity.fromPluginExtra, true);
                    intent.putExtra(activity.launchFragmentExtra, activity.gwPermissionExtra);
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    AppLog.logException(e, "openGWPermissionPage() Error: ", "Berry_GalaxyWearableSettingPermissionActivity");
                    return;
                }
            default:
                Log.i("Berry_GalaxyWearableSettingPermissionActivity", "BudsManagerPermission clicked");
                activity.startActivity(new Intent(activity, BudsManagerPermissionActivity.class));
                return;
        }
    }
}
