/*
 * Handles button clicks on two dialogs of NewNotificationActivity, with mode selecting the
 * handler. Mode 0 is the OK of the notification-limit dialog, mode 1 the OK of the
 * notification-access dialog, and any other mode its cancel button. Mode 1 records in preferences
 * that access was requested from select all, then opens the system notification-listener settings.
 */
package app.notification.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

import app.view.PreferenceStore;
import android.app.AlertDialog;
import applog.AppLog;

public final class NotificationAccessDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final NewNotificationActivity activity;
public NotificationAccessDialogListener(NewNotificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
@Override
public void onClick(DialogInterface dialog, int which) {
        final NewNotificationActivity self = activity;
        switch (mode){
            case 0:{
                // NotificationSwitchListener registers mode 0 as the limit dialog's positive
                // button, and the null check covers a field that is already cleared.
                AlertDialog limitDialog = self.mLimitDialog;
                if (limitDialog != null) {
                    limitDialog.dismiss();
                }
                self.mLimitDialog = null;
                return;
            }
            case 1:{
                Log.i("Berry_NotificationActivity", "showAllowNotificationAccessDialog() : OK");
                Boolean enabled = Boolean.TRUE;
                PreferenceStore.put("request_permission_select_all_app", enabled);
                PreferenceStore.put("request_permission_from_setting", enabled);
                dialog.cancel();
                // The flag is set before the launch is tried, so it stays true even if
                // startActivity throws and only a log entry follows.
                self.mOpenedNotificationSettings = true;
                Log.i("Berry_NotificationActivity", "startNotificationListenerSettings()");
                try {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    intent.addFlags(268435456);
                    self.startActivity(intent);
                } catch (Exception e) {
                    AppLog.logException(e, "startNotificationListenerSettings() : Exception : ", "Berry_NotificationActivity");
                }
                return;
            }
            default:{
                Log.i("Berry_NotificationActivity", "showAllowNotificationAccessDialog() : cancel");
                SwitchCompat switchCompat = self.mSelectAllSwitch;
                // Turning the switch off undoes the select-all check that led
                // NotificationSwitchListener to show this dialog.
                switchCompat.setChecked(false);
                dialog.cancel();
            }
        }
    }

}
