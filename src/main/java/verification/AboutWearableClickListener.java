/*
 * Handles taps on the about screen's buttons, choosing the work by the action given at
 * construction. ViewClickListener's shared 600 ms block drops repeated taps before onViewClick
 * runs. Actions 0 and 2 open the system app details page for a package. Action 1 checks again,
 * reports a failed check, or hands off to the manager app and closes the screen. Any other action
 * reads the licence text from the app's assets into an alert.
 */
package verification;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyWearableActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import app.galteto.receiver.DialogButtonListener;
import app.intent.DeviceUtils;
import appregistry.AppInfo;
import alert.AlertParams;
import dialog.AlertDialogBuilder;
import res.StringRes;
import ui.ViewClickListener;

/**
 * The actions of the manager app's about screen: 0 opens this app's details in the system
 * settings, 1 starts the update (or checks again when the last check failed), 2 opens the manager
 * app's details and 3 shows the open source licences.
 */
public final class AboutWearableClickListener extends ViewClickListener {
    private static final String TAG = "Berry_AboutGalaxyWearableActivity";

    public final AboutGalaxyWearableActivity activity;
    public final int action;

    public AboutWearableClickListener(AboutGalaxyWearableActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onViewClick(View view) {
        AboutGalaxyWearableActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // The settings page takes its target as a package: URI built from this app's
                // package name.
                activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:" + Application.instance.getPackageName())));
                return;
            case 1:
                // Without a known update, the button only starts a fresh check.
                if (!activity.updateAvailable) {
                    activity.checkForAppUpdate();
                    return;
                }
                // A negative update status means the last check failed, so the failure is shown
                // and nothing is launched.
                if (DeviceUtils.getUpdateStatus() < 0) {
                    activity.showUpdateCheckFailed();
                    return;
                }
                // The intent names only the manager app's package, with no action or component, so
                // that app picks the entry point; the extras pass the connection state and mark
                // the request as coming from this plugin's update notice.
                Intent intent = new Intent();
                intent.setPackage(AppInfo.getPackageName());
                intent.putExtra("connstatus", Application.coreService.isConnected());
                intent.putExtra("isFromPlugin", true);
                intent.putExtra("package_plugin_request", Application.instance.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isFromUpdateNotification", true);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "can not find activity, intent[" + intent + "]");
                }
                activity.finish();
                return;
            case 2:
                activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:" + AppInfo.getWearablePackageName())));
                return;
            default:
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                AlertParams params = (AlertParams) builder.params;
                params.title = activity.getString(StringRes.legal_info_open_source_licenses);
                // If the asset cannot be read, the message stays empty and the dialog still opens.
                String message = "";
                try (InputStream input = activity.getAssets().open("OpenSourceAnnouncement_SM-R177.txt")) {
                    message = new String(input.readAllBytes(), Charset.defaultCharset());
                } catch (IOException e) {
                    Log.e(TAG, "open source licences : " + e);
                }
                params.message = message;
                builder.setPositiveButton(StringRes.ok, new DialogButtonListener(2));
                params.cancelable = true;
                builder.show();
        }
    }
}
