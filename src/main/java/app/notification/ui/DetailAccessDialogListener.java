/*
 * Handles both buttons of the notification-access dialog on the notification detail screen, with
 * mode choosing the button. Mode 0 cancels the dialog and opens the system notification-listener
 * settings, and a failed launch is only logged. Any other mode turns the allow switch off and
 * cancels.
 */
package app.notification.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;

import app.view.PreferenceStore;
import applog.AppLog;

public final class DetailAccessDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final NotificationDetailActivity activity;
public DetailAccessDialogListener(NotificationDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
@Override
public void onClick(DialogInterface dialog, int which) {
        final NotificationDetailActivity self = activity;
        switch (mode){
            case 0:{
        Log.i("Berry_NotificationDetailActivity", "showAllowNotificationAccessDialog() : OK");
                dialog.cancel();
                Log.i("Berry_NotificationDetailActivity", "startNotificationListenerSettings()");
                try {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    intent.addFlags(268435456);
                    // The request flag is stored before startActivity, so it stays true even when
                    // the launch throws and the exception is only logged.
                    PreferenceStore.put("request_permission_notification_access_dialog", Boolean.TRUE);
                    self.startActivity(intent);
                } catch (Exception e) {
                    AppLog.logException(e, "startNotificationListenerSettings() : Exception : ", "Berry_NotificationDetailActivity");
                }
                return;
            }
            default:{
        Log.i("Berry_NotificationDetailActivity", "showAllowNotificationAccessDialog() : cancel");
                // The switch is reset before the dialog is cancelled, so the screen shows access
                // as not allowed.
                self.allowSwitch.setChecked(false);
                dialog.cancel();
            }
        }
    }

}
