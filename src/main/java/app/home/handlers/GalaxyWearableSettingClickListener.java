/*
 * Sends a click on a wearable settings row to its screen. The constructor fixes an action code,
 * and each click switches on it. Every branch first calls c_2.N with a per-row code and "DRAW010",
 * then starts an activity from the held settings activity. The auto-update and
 * notification-settings launches are guarded and log on failure; the other launches are not
 * guarded.
 */
package app.home.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import app.intent.DeviceUtils;

import appregistry.AppInfo;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.GalaxyWearableSettingPermissionActivity;
import com.samsung.accessory.hearablemgr.module.home.GalaxyWearableSettingActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;

import ui.ViewClickListener;

/**
 * action picks the target: 0 opens the host auto-update setting, 1 permissions, 2 the system
 * notification settings, 3 about, and any other value opens contact us.
 */
public final class GalaxyWearableSettingClickListener extends ViewClickListener {
    /**
     * Fixed at construction and read on every click, so each row needs its own listener.
     */
    public final int action;
    public final GalaxyWearableSettingActivity activity;

    public GalaxyWearableSettingClickListener(GalaxyWearableSettingActivity galaxyWearableSettingActivity, int i) {
        this.action = i;
        this.activity = galaxyWearableSettingActivity;
    }

    @Override
    public final void onViewClick(View v) {
        GalaxyWearableSettingActivity galaxyWearableSettingActivity = this.activity;
        switch (action) {
            case 0:
                // This runs outside the try block, so it happens even when the launch below fails.
                c_2.N("DRAW0108", "DRAW010", null, null);
                // Catches any Throwable, such as a missing host package or an unresolvable class.
                // It logs the message, and the click then ends.
                try {
                    Intent intent = new Intent();
                    // Both the package and the component name come from
                    // AppInfo.getWearablePackageName(), so the intent resolves only inside that
                    // package.
                    intent.setPackage(AppInfo.getWearablePackageName());
                    // The same version check is used twice. At or above the threshold the target
                    // is WelcomeActivity; below it the target is LaunchActivityFromPlugin.
                    intent.setClassName(AppInfo.getWearablePackageName(), DeviceUtils.isVersionAtLeast(80000) ? "com.samsung.accessory.hearablemgr.WelcomeActivity" : "com.samsung.android.app.watchmanager.setupwizard.LaunchActivityFromPlugin");
                    // These two extras tell the target that the launch comes from the plugin and
                    // which fragment to open.
                    intent.putExtra("isFromPlugin", true);
                    intent.putExtra("launchGWFragment", "isUpdateSetting");
                    // The raw flag is added only on the path below the version threshold.
                    if (!DeviceUtils.isVersionAtLeast(80000)) {
                        intent.setFlags(268435456);
                    }
                    galaxyWearableSettingActivity.startActivity(intent);
                } catch (Throwable th) {
                    Log.e("Berry_AutoUpdateUtil", "startGwAutoUpdateSetting() : Exception : " + th.getMessage());
                }
                break;
            case 1:
                c_2.N("DRAW0103", "DRAW010", null, null);
                galaxyWearableSettingActivity.startActivity(new Intent(galaxyWearableSettingActivity, GalaxyWearableSettingPermissionActivity.class));
                break;
            case 2:
                c_2.N("DRAW0018", "DRAW010", null, null);
                Intent intent = new Intent();
                // API 26 and above pass the package under the framework extra key. Older versions
                // pass the package and uid under legacy keys.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", galaxyWearableSettingActivity.getPackageName());
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", galaxyWearableSettingActivity.getPackageName());
                    intent.putExtra("app_uid", galaxyWearableSettingActivity.getApplicationInfo().uid);
                }
                // Guarded because a device may lack an activity for this implicit action. Failure
                // is logged and the click ends.
                try {
                    galaxyWearableSettingActivity.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Log.e("Berry_GalaxyWearableSettingActivity", "can not find activity, intent[" + intent + "]");
                }
                break;
            case 3:
                c_2.N("DRAW0007", "DRAW010", null, null);
                galaxyWearableSettingActivity.startActivity(new Intent(galaxyWearableSettingActivity, AboutGalaxyWearableActivity.class));
                break;
            default:
                // The default branch makes two c_2.N calls before launching, unlike the single
                // call in the other branches.
                c_2.N("1030", "DRAW010", null, null);
                c_2.N("DRAW0006", "DRAW010", null, null);
                HomeActivity.startSamsungMembers(galaxyWearableSettingActivity);
                break;
        }
    }
}
