/*
 * Runs when a diagnostic consent dialog appears. It takes the dialog's positive button and stores
 * it as the activity's okButton, so the checkbox listeners can enable or disable it later. It then
 * sets the button's first state from termsAccepted. Both mode branches do the same work.
 */
package app.ui.aboutmenu;

import android.content.DialogInterface;
import android.widget.Button;

import com.samsung.accessory.hearablemgr.module.aboutmenu.LegalInformationActivity;

import android.app.AlertDialog;

public final class LegalDialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final LegalInformationActivity activity;
    public final AlertDialog dialog;

    public LegalDialogShowListener(LegalInformationActivity legal, AlertDialog dialog, int i) {
        this.mode = i;
        this.activity = legal;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                // -1 is DialogInterface.BUTTON_POSITIVE; the button is read in the show callback,
                // once the dialog's views exist, rather than while the dialog is built.
                Button button = dialog.getButton(-1);
                LegalInformationActivity legal = activity;
                legal.okButton = button;
                // The button is enabled exactly when termsAccepted is true, so a dialog opened
                // with the flag false starts with OK disabled.
                if (legal.okButton != null) {
                    if (legal.termsAccepted) {
                        legal.okButton.setEnabled(true);
                    } else {
                        legal.okButton.setEnabled(false);
                    }
                }
                break;

            default:
                Button button2 = dialog.getButton(-1);
                LegalInformationActivity legal2 = activity;
                legal2.okButton = button2;
                if (legal2.okButton != null) {
                    if (legal2.termsAccepted) {
                        legal2.okButton.setEnabled(true);
                    } else {
                        legal2.okButton.setEnabled(false);
                    }
                }
        }
    }
}
