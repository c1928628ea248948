/*
 * Row click handler for the two China-region consent checkboxes. A tap toggles its own box (mode 0
 * the agree box, otherwise the marketing box), then copies the resulting state into both boxes,
 * both activity flags and the dialog's OK button. After any row tap the two boxes agree, and OK is
 * enabled exactly when they are checked.
 */
package app.ui.aboutmenu;

import android.view.View;

import com.samsung.accessory.hearablemgr.module.aboutmenu.LegalInformationActivity;

import ui.ViewClickListener;

public final class LegalCheckBoxClickListener extends ViewClickListener {
    public final int mode;
    public final LegalInformationActivity activity;

    public LegalCheckBoxClickListener(LegalInformationActivity activity, int i) {
        super();
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        boolean checked;
        LegalInformationActivity legal;

        switch (this.mode) {
            case 0:
                legal = activity;
                legal.agreeCheckBox.toggle();
                checked = legal.agreeCheckBox.isChecked();
                legal.privacyAccepted = checked;
                legal.termsAccepted = checked;
                legal.agreeCheckBox.setChecked(checked);
                legal.marketingCheckBox.setChecked(checked);
                // okButton is the dialog's positive button, stored by LegalDialogShowListener when
                // the dialog appeared.
                legal.okButton.setEnabled(checked);
                break;
            default:
                legal = this.activity;
                legal.marketingCheckBox.toggle();
                checked = legal.marketingCheckBox.isChecked();
                legal.termsAccepted = checked;
                legal.privacyAccepted = checked;
                legal.agreeCheckBox.setChecked(checked);
                legal.marketingCheckBox.setChecked(checked);
                legal.okButton.setEnabled(checked);
        }
    }
}
