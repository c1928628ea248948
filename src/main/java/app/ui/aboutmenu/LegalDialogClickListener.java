/*
 * Positive-button handler of the diagnostic consent dialogs: it closes the dialog, passes
 * termsAccepted to c_2.T, and checks the report-diagnostic switch only when consent was given.
 * Mode 0 (the cancel/OK dialog) and other modes (the China disagree/agree dialog) behave the same.
 */
package app.ui.aboutmenu;

import android.content.DialogInterface;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LegalInformationActivity;

public final class LegalDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final LegalInformationActivity activity;

    public LegalDialogClickListener(LegalInformationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LegalInformationActivity legal;

        switch (mode) {
            case 0:
                dialogInterface.cancel();

                legal = this.activity;
                c_2.T(legal.termsAccepted);
                // On refusal the switch stays unchecked, as DiagnosticInfoCheckedListener left it
                // before opening the dialog.
                if (legal.termsAccepted) {
                    legal.reportDiagnosticSwitch.setChecked(true);
                }

                break;
            default:

                dialogInterface.cancel();
                legal = this.activity;

                c_2.T(legal.termsAccepted);
                if (legal.termsAccepted) {
                    legal.reportDiagnosticSwitch.setChecked(true);
                }
        }
    }
}
