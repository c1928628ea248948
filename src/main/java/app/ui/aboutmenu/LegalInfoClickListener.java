/*
 * Click handler for the legal information screen's rows and links, with mode choosing the action.
 * Modes 0 to 2 build a cancelable alert with a title, a message and an OK button, showing the
 * China personal information notice, the open source licenses and the legal text. Modes 3, 4 and
 * the default start the privacy notice, safety information and diagnostic information activities,
 * and mode 5 flips the report-diagnostic switch. DiagnosticInfoCheckedListener uses mode 0 for the
 * China dialog's details link and mode 6 for the diagnostic data link.
 */
package app.ui.aboutmenu;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.module.aboutmenu.LegalInformationActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.SafetyInformationActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticeDiagnosticInfoActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticePrivacyPolicyActivity;

import dialog.AlertDialogBuilder;
import alert.AlertParams;
import app.galteto.receiver.DialogButtonListener;
import logging.Logger2;
import res.StringRes;

public final class LegalInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final LegalInformationActivity activity;

    public LegalInfoClickListener(LegalInformationActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LegalInformationActivity legalActivity = activity;
        AlertDialogBuilder builder;
        AlertParams params;
        boolean b;
        String tag;
        int defaultCode;

        switch (this.mode) {
            case 0:
                defaultCode = LegalInformationActivity.defaultCode;
                legalActivity.getClass();
                builder = new AlertDialogBuilder(legalActivity);
                tag = legalActivity.getString(StringRes.collection_and_use_of_personal_information);
                params = (AlertParams) builder.params;
                params.title = tag;
                // The message comes from a fixed string resource, unlike modes 1 and 2, which show
                // text held in activity fields.
                params.message = legalActivity.getString(StringRes.china_msg_diagnostic_personal_info);
                builder.setPositiveButton(StringRes.ok, new DialogButtonListener(7));
                params.cancelable = true;
                builder.show();
                break;
            case 1:
                defaultCode = LegalInformationActivity.defaultCode;
                legalActivity.getClass();
                builder = new AlertDialogBuilder(legalActivity);
                tag = legalActivity.getString(StringRes.legal_info_open_source_licenses);
                params = (AlertParams) builder.params;
                params.title = tag;
                // openSourceText is read at click time, so the dialog shows whatever the activity
                // holds at that moment.
                params.message = legalActivity.openSourceText;
                builder.setPositiveButton(StringRes.ok, new DialogButtonListener(8));
                params.cancelable = true;
                builder.show();
                break;
            case 2:
                defaultCode = LegalInformationActivity.defaultCode;
                legalActivity.getClass();
                builder = new AlertDialogBuilder(legalActivity);
                tag = legalActivity.getString(StringRes.legal_info_samsung_legal);
                params = (AlertParams) builder.params;
                params.title = tag;
                // The legal dialog's message is the activity's privacyText, also read at click
                // time.
                params.message = legalActivity.privacyText;
                builder.setPositiveButton(StringRes.ok, new DialogButtonListener(9));
                params.cancelable = true;
                builder.show();
                break;
            case 3:
                //privacy policy
                defaultCode = LegalInformationActivity.defaultCode;
                legalActivity.getClass();
                Logger2.debug("Berry_LegalInformationActivity", "showPrivacyNoticeActivity()");
                Intent intent = new Intent(legalActivity, NoticePrivacyPolicyActivity.class);
                b = true;
                // The notice activity is started with extra.app_theme set to true.
                intent.putExtra("extra.app_theme", b);
                legalActivity.startActivity(intent);
                break;
            case 4:
                Intent safetyIntent = new Intent(legalActivity, SafetyInformationActivity.class);

                legalActivity.startActivity(safetyIntent);
                break;
            case 5:
                SwitchCompat switchCompat = legalActivity.reportDiagnosticSwitch;
                b = switchCompat.isChecked();
                // setChecked notifies any checked-change listener on the switch, so tapping the
                // row acts like tapping the switch itself.
                switchCompat.setChecked(!b);
                break;
            // Reached by mode 6 and by any other value not listed above.
            default:
                //diagnostic data
                defaultCode = LegalInformationActivity.defaultCode;
                legalActivity.getClass();
                Logger2.debug("Berry_LegalInformationActivity", "onClickReportDiagnosticInfo()");
                legalActivity.startActivity(new Intent(legalActivity, NoticeDiagnosticInfoActivity.class));
        }

    }
}
