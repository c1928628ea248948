/*
 * Clears the stored access-dialog reference when that dialog is dismissed, for one of two owners
 * chosen by mode: 0 means a NewNotificationActivity, and any other value means a
 * NotificationListAdapter.
 */
package app.notification.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Object owner;
public DialogDismissListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }
@Override
public void onDismiss(DialogInterface dialog) {
        Object owner1 = owner;
        switch (mode){
            case 0:{
                // The owner is cast without a check, so pairing a mode with the other owner type
                // throws ClassCastException at dismiss time.
                NewNotificationActivity notificationActivity = (NewNotificationActivity) owner1;
                Log.i("Berry_NotificationActivity", "showAllowNotificationAccessDialog() : onDismiss()");
                notificationActivity.mNotificationAccessDialog = null;
                return;
            }
            default:{
                NotificationListAdapter notificationListAdapter = (NotificationListAdapter) owner1;
                Log.i("Berry_NotificationListAdapter", "showAllowNotificationAccessDialog() : onDismiss()");
                // Nulling the field is the only state change here, because the dialog itself is
                // already closing.
                notificationListAdapter.mAccessDialog = null;
            }
        }
    }
}
