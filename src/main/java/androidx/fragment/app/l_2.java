// The cancel and dismiss listeners of two of the app's dialogs, under the class name (in the
// androidx.fragment.app package) that their callers use. type 1: the notification detail screen's
// access dialog; type 3: the re-agreeing dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;

public final class l_2 implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public final int type;
    public final Object owner;

    public l_2(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * type 1: cancelling the access dialog unchecks the app switch, cancels any permission dialog
     * and forgets the access dialog.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.type == 1) {
            NotificationDetailActivity activity = (NotificationDetailActivity) this.owner;
            Log.i("Berry_NotificationDetailActivity", "showAllowNotificationAccessDialog() : onCancel()");
            if (activity.allowSwitch != null) {
                activity.allowSwitch.setChecked(false);
            }
            Dialog permissionDialog = activity.permissionDialog;
            if (permissionDialog != null) {
                permissionDialog.cancel();
            }
            activity.accessDialog = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.type == 3) {
            Log.i("Berry_ReAgreeingDialog", "onDismiss()");
        }
    }
}
