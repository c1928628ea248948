/*
 * Handles taps on the China terms screen according to mode. Mode 0 shows the personal-information
 * message dialog and mode 1 the stop-setup confirmation. Modes 2 and 3 open the EULA and the
 * privacy policy, and any other mode opens the permissions page through the host. Both dialog
 * modes keep their dialog on the owner and build a new one only when none exists or the last one
 * is no longer showing, so repeated taps do not stack dialogs.
 */
package app.terms2;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import app.R;

import app.intent.DeviceUtils;
import app.ui.DialogShowListener;
import app.ui.aboutmenu.DialogClickListener;
import dialog.MessageDialog;
import android.app.AlertDialog;
import alert.AlertParams;
import dialog.AlertDialogBuilder;
import app.galteto.receiver.DialogButtonListener;
import ui.ViewClickListener;

public final class ChinaClickListener extends ViewClickListener {
    /**
     * Values follow the owner's constructor calls: 0 is the personal-information row, 1 the stop
     * button, and 2 to 4 the links in the description text.
     */
    public final int mode;
    public final TermsActivityImplChina owner;

    public ChinaClickListener(TermsActivityImplChina termsActivityImplChina, int i) {
        this.mode = i;
        this.owner = termsActivityImplChina;
    }

    @Override // ui.ViewClickListener
    public final void onViewClick(View view) {
        switch (this.mode) {
            case 0:
                TermsActivityImplChina termsActivityImplChina = this.owner;
                MessageDialog consentDialog = termsActivityImplChina.personalInfoDialog;
                // A null field means the dialog was never shown. A dismissed dialog is rebuilt
                // rather than reshown, so its text is read again from resources.
                if (consentDialog == null || !((AlertDialog) consentDialog.dialog).isShowing()) {
                    DeviceUtils.isFeatureEnabled(80000);
                    int i = R.string.collection_and_use_of_personal_information;
                    Context context = termsActivityImplChina.activity;
                    String string = context.getString(i);
                    // The message is the two basic personal-information strings joined by one
                    // newline.
                    String string2 = context.getString(R.string.china_msg_basic_personal_info_1);
                    StringBuilder sb = new StringBuilder();
                    sb.append(string2);
                    sb.append("\n");
                    sb.append(context.getString(R.string.china_msg_basic_personal_info_2));
                    termsActivityImplChina.personalInfoDialog = new MessageDialog(context, string, sb.toString());
                    ((AlertDialog) termsActivityImplChina.personalInfoDialog.dialog).show();
                    return;
                }
                return;
            case 1:
                TermsActivityImplChina termsActivityImplChina2 = this.owner;
                Dialog dialog = termsActivityImplChina2.stopDialog;
                if (dialog == null || !dialog.isShowing()) {
                    Log.w("Berry_TermsAndConditionsActivityImplChina", "showStopDialog() : true");
                    DeviceUtils.isFeatureEnabled(80000);
                    int i2 = R.string.cancel_setup;
                    Object[] objArr = new Object[1];
                    Context context2 = termsActivityImplChina2.activity;
                    // The title resource takes the device name as its only format argument.
                    objArr[0] = context2.getString(R.string.device_name);
                    String string3 = context2.getString(i2, objArr);
                    String string4 = context2.getString(R.string.message_cancel_setup);
                    String string5 = context2.getString(R.string.resume_setup);
                    String string6 = context2.getString(R.string.ok);
                    AlertDialogBuilder builder = new AlertDialogBuilder(context2);
                    AlertParams params = (AlertParams) builder.params;
                    params.title = string3;
                    params.message = string4;
                    // The OK button's listener holds the owner, while the resume-setup label goes
                    // on the negative button.
                    builder.setPositiveButton(string6, new DialogClickListener(7, termsActivityImplChina2));
                    builder.setNegativeButton(string5, new DialogButtonListener(2));
                    AlertDialog create = builder.create();
                    create.setOnShowListener(new DialogShowListener(create, 1));
                    // Stored before show(), so a second tap finds the dialog showing and only
                    // logs.
                    termsActivityImplChina2.stopDialog = create;
                    create.show();
                    return;
                }
                // Only reached while the stop dialog is showing, so this always logs true.
                Log.w("Berry_TermsAndConditionsActivityImplChina", "showStopDialog() : " + termsActivityImplChina2.stopDialog.isShowing());
                return;
            case 2:
                // Modes 2 and 3 come from the clickable spans that refreshCheckBoxes builds in the
                // description text.
                this.owner.controls.openEula();
                return;
            case 3:
                this.owner.controls.openPrivacyPolicy();
                return;
            default:
                this.owner.controls.openPermissions();
                return;
        }
    }
}
