/*
 * Logs when the allow-notification-access dialog is cancelled, for example by the back button; it
 * changes no state and starts nothing.
 */
package app.notification.ui;

import android.content.DialogInterface;
import android.util.Log;

public final class AccessDialogCancelListener2 implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Log.i("Berry_NotificationListAdapter", "showAllowNotificationAccessDialog() : onCancel()");
    }
}
