/*
 * Restores the notification screen when the notification-access dialog is cancelled. The
 * select-all switch is turned off, an open permission dialog is cancelled as well, and the
 * activity's access-dialog reference is cleared.
 */
package app.notification.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

public final class AccessDialogCancelListener implements DialogInterface.OnCancelListener {
    public final NewNotificationActivity activity;
public AccessDialogCancelListener(NewNotificationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        final NewNotificationActivity self = activity;
        Log.i("Berry_NotificationActivity", "showAllowNotificationAccessDialog() : onCancel()");
        SwitchCompat switchCompat = self.mSelectAllSwitch;
        // Both views are null-checked, so cancelling works even when the switch or the permission
        // dialog was never created.
        if (switchCompat != null) {
            switchCompat.setChecked(false);
        }
        Dialog dialog2 = self.mPermissionDialog;
        if (dialog2 != null) {
            dialog2.cancel();
        }
        // Cleared last, so the field is null after cancel whether or not either view existed.
        self.mNotificationAccessDialog = null;
    }
}
