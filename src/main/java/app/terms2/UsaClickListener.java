/*
 * Handles taps on the USA terms screen for TermsAndConditionsImpl. Actions 0 to 2 open the EULA,
 * privacy policy and diagnostic data through the host, 3 shows a cancel-setup confirmation dialog,
 * and any other value opens permissions. The dialog is kept in the presenter's permissionDialog
 * field, so taps while it is showing do not open a second one.
 */
package app.terms2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.R;
import alert.AlertParams;
import android.app.AlertDialog;
import app.galteto.receiver.DialogButtonListener;
import app.intent.DeviceUtils;
import dialog.AlertDialogBuilder;
import app.ui.DialogShowListener;
import app.ui.aboutmenu.DialogClickListener;
import ui.ViewClickListener;

public final class UsaClickListener extends ViewClickListener {
    public final int action;
    public final TermsAndConditionsImpl presenter;

    @Override
    public final void onViewClick(View view) {
        int i = this.action;
        TermsAndConditionsImpl presenter = this.presenter;
        switch (i) {
            case 0:
                presenter.controls.openEula();
                return;
            case 1:
                presenter.controls.openPrivacyPolicy();
                return;
            case 2:
                presenter.controls.openDiagnosticData();
                return;
            case 3:
                // A null field means no dialog has been built yet; a stored dialog that is no
                // longer showing is replaced by a fresh one.
                Dialog dialog = presenter.permissionDialog;
                if (dialog == null || !dialog.isShowing()) {
                    Log.w("Berry_TermsAndConditionsActivityImplUsa", "showStopDialog() : true");
                    DeviceUtils.checkFeature(80000);
                    // The title is the cancel_setup string with the device name filled in.
                    String string = presenter.activity.getString(R.string.cancel_setup, presenter.activity.getString(R.string.device_name));
                    String string2 = presenter.activity.getString(R.string.message_cancel_setup);
                    String string3 = presenter.activity.getString(R.string.resume_setup);
                    String string4 = presenter.activity.getString(R.string.ok);
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(presenter.activity);
                    ((AlertParams) alertDialogBuilder.params).title = string;
                    ((AlertParams) alertDialogBuilder.params).message = string2;
                    // The OK button gets DialogClickListener with code 8 and the presenter; the
                    // resume-setup button gets DialogButtonListener with code 3.
                    alertDialogBuilder.setPositiveButton(string4, new DialogClickListener(8, presenter));
                    alertDialogBuilder.setNegativeButton(string3, new DialogButtonListener(3));
                    AlertDialog create = alertDialogBuilder.create();
                    create.setOnShowListener(new DialogShowListener(create, 2));
                    // Stored before show(), so a tap that arrives while the dialog is visible hits
                    // the isShowing check above.
                    presenter.permissionDialog = create;
                    create.show();
                    return;
                }
                // Reached only while a dialog is showing; the tap is logged and ignored.
                Log.w("Berry_TermsAndConditionsActivityImplUsa", "showStopDialog() : " + presenter.permissionDialog.isShowing());
                return;
            default:
                presenter.controls.openPermissions();
                return;
        }
    }

    public UsaClickListener(TermsAndConditionsImpl presenter, int i) {
        this.action = i;
        this.presenter = presenter;
    }
}
