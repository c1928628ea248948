package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

import app.notification.ui.NotificationListAdapter;
import app.view.PreferenceStore;

/**
 * What the permission dialog's buttons do for the screen that showed it: Cancel closes the
 * screen, whose job needs the permissions; Settings opens this app's system settings page.
 */
public class PermissionDialogListener {
    public final int kind;
    public Object activity;
    public Object executor;

    public PermissionDialogListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public void onCancel() {
        Log.i("Berry_PermissionManager", "onCancel() : " + this.kind);
        if (this.kind == 4) {
            // The read-aloud list's select-all stays off without the permissions.
            NewNotificationActivity screen = (NewNotificationActivity) this.activity;
            screen.mPermissionDialog.dismiss();
            screen.mSelectAllSwitch.setChecked(false);
            return;
        }
        if (this.kind == 9) {
            // A row of the read-aloud list (executor is its adapter) stays off.
            NotificationListAdapter adapter = (NotificationListAdapter) this.executor;
            adapter.mPermissionDialog.dismiss();
            adapter.pendingSwitch.setChecked(false);
            return;
        }
        if (this.activity instanceof Activity) {
            ((Activity) this.activity).finish();
        }
    }

    public void openAppSettings() {
        Activity screen = (Activity) this.activity;
        PreferenceStore.putBoolean("request_permission_from_setting", true);
        screen.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + screen.getPackageName())));
    }
}
