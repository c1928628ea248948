/*
 * Handles checked changes for the legal information screen's diagnostic opt-in. In mode 0, a
 * change to checked while the stored preference preference_setup_wizard.report_diagnostic_info is
 * false resets reportDiagnosticSwitch to unchecked and opens a consent dialog. The dialog's
 * positive button, through LegalDialogClickListener, checks the switch again when termsAccepted is
 * true. A change to unchecked while the preference is true passes false to c_2.T. Mode 1 serves
 * the single consent checkbox of the non-China dialog. The activity fields termsAccepted,
 * privacyAccepted, agreeCheckBox, marketingCheckBox and okButton are shared with the checkbox,
 * dialog and show listeners created here.
 */
package app.ui.aboutmenu;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LegalInformationActivity;

import dialog.AlertDialogBuilder;
import android.app.AlertDialog;
import alert.AlertParams;
import app.galteto.receiver.DialogButtonListener;
import app.galteto.receiver.DialogKeyListener;
import app.intent.DeviceUtils;
import app.onboarding.OobeCheckItem;
import app.view.PreferenceStore;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

public final class DiagnosticInfoCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final LegalInformationActivity activity;

    public DiagnosticInfoCheckedListener(LegalInformationActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        LegalInformationActivity legal;

        switch (this.mode) {
            case 0:
                // The other two combinations do nothing: checking when the preference is already
                // true, and unchecking when it is false.
                if (PreferenceStore.getBoolean("preference_setup_wizard.report_diagnostic_info", false)) {
                    if (!z) {
                        c_2.T(false);
                    }
                } else if (z) {
                    legal = this.activity;
                    // The switch stays off while the dialog is open, so it only turns on after
                    // consent is confirmed.
                    legal.reportDiagnosticSwitch.setChecked(false);

                    // China-region devices get a dialog with two linked checkboxes. Both start
                    // from the stored preference, which is false on this path, so they start
                    // unchecked and the agree button starts disabled.
                    if (DeviceUtils.isChina(DeviceUtils.getCountryCode())) {
                        legal.privacyAccepted = legal.termsAccepted = PreferenceStore.getBoolean("preference_setup_wizard.report_diagnostic_info", false);
                        ScrollView scrollView = (ScrollView) View.inflate(legal, LayoutRes.check_box_diagnostic_info_for_china, null);
                        CheckBox checkBox = (CheckBox) scrollView.findViewById(IdRes.checkbox_1);
                        legal.agreeCheckBox = checkBox;
                        checkBox.setChecked(legal.privacyAccepted);

                        // Tapping either checkbox row toggles that box and copies the new state
                        // into both boxes, both flags and the agree button.
                        scrollView.findViewById(IdRes.layout_checkbox_1).setOnClickListener(new LegalCheckBoxClickListener(legal, 0));

                        TextView textView = (TextView) scrollView.findViewById(IdRes.details_1);

                        // underline the details link
                        textView.setPaintFlags(textView.getPaintFlags() | 8);
                        textView.setOnClickListener(new LegalInfoClickListener(legal, 0));

                        checkBox = (CheckBox) scrollView.findViewById(IdRes.checkbox_all);
                        legal.marketingCheckBox = checkBox;
                        checkBox.setChecked(legal.termsAccepted);

                        scrollView.findViewById(IdRes.layout_checkbox_all).setOnClickListener(new LegalCheckBoxClickListener(legal, 1));
                        AlertDialogBuilder builder = new AlertDialogBuilder(legal);

                        String str = legal.getApplicationContext().getString(StringRes.send_diagnostic_data);
                        AlertParams params = (AlertParams) builder.params;
                        params.title = str;
                        // Not cancelable, so back presses and outside taps don't dismiss it
                        // through the default path; key events go to the DialogKeyListener.
                        params.cancelable = false;
                        params.view = scrollView;
                        params.onKeyListener = new DialogKeyListener(3);

                        str = legal.getApplicationContext().getString(StringRes.diagnostic_disagree);
                        builder.setNegativeButton(str, new DialogButtonListener(6));

                        String str2 = legal.getApplicationContext().getString(StringRes.diagnostic_agree);
                        builder.setPositiveButton(str2, new LegalDialogClickListener(legal, 1));
                        AlertDialog dialog = builder.create();

                        // The positive button is taken in the show listener, which stores it as
                        // okButton and enables it from termsAccepted.
                        dialog.setOnShowListener(new LegalDialogShowListener(legal, dialog, 1));
                        dialog.show();
                    } else {
                        String str3 = DeviceUtils.isEurope(DeviceUtils.getCountryCode()) ? legal.getString(StringRes.i_agree_sending_of_diagnostic_data_optional) : legal.getString(StringRes.sending_of_diagnostic_data_optional);

                        SpannableStringBuilder title = OobeCheckItem.buildTitleSpan(Application.instance, str3);

                        legal.termsAccepted = PreferenceStore.getBoolean("preference_setup_wizard.report_diagnostic_info", false);

                        ScrollView scrollView = (ScrollView) View.inflate(legal, LayoutRes.check_box_diagnostic_info, null);
                        CheckBox checkBox2 = (CheckBox) scrollView.findViewById(IdRes.checkbox_agree);
                        checkBox2.setText(title);

                        checkBox2.setChecked(legal.termsAccepted);

                        DiagnosticInfoCheckedListener listener = new DiagnosticInfoCheckedListener(legal, 1);
                        // A mode-1 instance of this class copies the checkbox state into
                        // termsAccepted and the OK button.
                        checkBox2.setOnCheckedChangeListener(listener);

                        TextView textView2 = (TextView) scrollView.findViewById(IdRes.text_diagnostic_data);

                        // underline the diagnostic data link
                        textView2.setPaintFlags(textView2.getPaintFlags() | 8);
                        // Mode 6 falls into the default branch of LegalInfoClickListener, which
                        // opens the diagnostic information notice.
                        textView2.setOnClickListener(new LegalInfoClickListener(legal, 6));
                        AlertDialogBuilder builder2 = new AlertDialogBuilder(legal);
                        String str2 = legal.getApplicationContext().getString(StringRes.send_diagnostic_data);

                        AlertParams params2 = (AlertParams) builder2.params;
                        params2.title = str2;
                        params2.cancelable = false;
                        params2.view = scrollView;
                        params2.onKeyListener = new DialogKeyListener(2);

                        str2 = legal.getApplicationContext().getString(StringRes.cancel);
                        builder2.setNegativeButton(str2, new DialogButtonListener(5));

                        String str6 = legal.getApplicationContext().getString(StringRes.ok);
                        // This dialog uses mode 0 listeners and the China dialog uses mode 1, but
                        // both LegalDialogClickListener branches do the same work.
                        builder2.setPositiveButton(str6, new LegalDialogClickListener(legal, 0));
                        AlertDialog dialog2 = builder2.create();

                        dialog2.setOnShowListener(new LegalDialogShowListener(legal, dialog2, 0));
                        dialog2.show();
                    }
                }

                break;

            default:
                legal = this.activity;
                // Mode 1: the consent checkbox alone decides termsAccepted and whether OK is
                // enabled.
                legal.termsAccepted = z;

                if (z) {
                    legal.okButton.setEnabled(true);
                } else {
                    legal.okButton.setEnabled(false);
                }
        }
    }
}
