/*
 * Closes its dialog on any click. For the permission dialog's Settings button, it then asks the
 * listener to open the app's settings.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

import permission.PermissionDialogListener;

/** A button of a dialog: kind 5 is the permission dialog's Settings button. */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;
    public final PermissionDialogListener listener;

    public DialogClickListener(Dialog dialog, int kind, PermissionDialogListener listener) {
        this.dialog = dialog;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes first for every kind, so the dialog closes even when kind is not 5 or
        // listener is null.
        this.dialog.dismiss();
        if (this.kind == 5 && this.listener != null) {
            this.listener.openAppSettings();
        }
    }
}
