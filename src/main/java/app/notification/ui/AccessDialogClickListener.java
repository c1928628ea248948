/*
 * Handles both buttons of the dialog that asks for notification access, with the button chosen by
 * the type given at construction. Either button unchecks the adapter's access switch and cancels
 * the dialog. Only the OK case then opens the system notification-listener settings screen from
 * the adapter's activity.
 */
package app.notification.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import applog.AppLog;
import checks.Preconditions;

public final class AccessDialogClickListener implements DialogInterface.OnClickListener {
    // 0 handles the OK button, any other value the cancel button
    public final int type;
    public final NotificationListAdapter adapter;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                NotificationListAdapter notificationListAdapter = this.adapter;
                Preconditions.checkNotNullParameter(notificationListAdapter, "this$0");
                Log.i("Berry_NotificationListAdapter", "showAllowNotificationAccessDialog() : OK");
                // The switch is reset even on OK, because pressing the button grants nothing by
                // itself.
                notificationListAdapter.getAccessSwitch().setChecked(false);
                // cancel() rather than dismiss(), so any cancel listener registered on the dialog
                // also runs.
                dialogInterface.cancel();
                Log.i("Berry_NotificationListAdapter", "startNotificationListenerSettings()");
                try {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    intent.addFlags(268435456);
                    notificationListAdapter.activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    AppLog.e(e, "startNotificationListenerSettings() : Exception : ", "Berry_NotificationListAdapter");
                    return;
                }
            default:
                NotificationListAdapter notificationListAdapter2 = this.adapter;
                Preconditions.checkNotNullParameter(notificationListAdapter2, "this$0");
                Log.i("Berry_NotificationListAdapter", "showAllowNotificationAccessDialog() : cancel");
                notificationListAdapter2.getAccessSwitch().setChecked(false);
                dialogInterface.cancel();
                return;
        }
    }

    /**
     * Type 0 makes this the OK handler; any other value, e.g. 1, makes it the cancel handler.
     */
    public AccessDialogClickListener(NotificationListAdapter notificationListAdapter, int i) {
        this.type = i;
        this.adapter = notificationListAdapter;
    }
}
