/*
 * Handles taps on the activity-based personal-information consent screen, choosing one of three
 * behaviors from an action code fixed when the listener is built. Action 0 opens the
 * collection-and-use dialog, action 1 skips, and any other value continues. The activity's
 * termsDialog field is state shared with this listener: it is read here and replaced with each new
 * dialog.
 */
package app.terms2;

import android.view.View;

import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.UsePersonalInformationForActivity;

import logging.Logger2;
import dialog.CommonDialog;
import dialog.MessageDialog;
import app.R;
import ui.ViewClickListener;

public final class PersonalInfoActivityClickListener extends ViewClickListener {
    public final UsePersonalInformationForActivity activity;
    /**
     * Chooses the branch in onViewClick.
     */
    public final int action;

    public PersonalInfoActivityClickListener(UsePersonalInformationForActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // ui.ViewClickListener
    public final void onViewClick(View view) {
        int action = this.action;
        UsePersonalInformationForActivity usePersonalInformationForActivity = this.activity;
        switch (action) {
            case 0:
                MessageDialog currentDialog = usePersonalInformationForActivity.termsDialog;
                // A dialog is built only when none exists or the previous one is no longer
                // showing, so repeated taps while it is open change nothing; otherwise the field
                // is overwritten with a fresh instance.
                if (currentDialog == null || !((CommonDialog) currentDialog.dialog).isShowing()) {
                    usePersonalInformationForActivity.termsDialog = new MessageDialog(usePersonalInformationForActivity, usePersonalInformationForActivity.getString(R.string.collection_and_use_of_personal_information), usePersonalInformationForActivity.getString(R.string.china_msg_diagnostic_personal_info));
                    ((CommonDialog) usePersonalInformationForActivity.termsDialog.dialog).show();
                    return;
                }
                return;
            case 1:
                Logger2.info("Berry_UsePersonalInformationForActivity", "onClickSkip()");
                Logger2.info("Berry_UsePersonalInformationForActivity", "_continue() : false");
                // Skip hands false to the shared step-advance routine in TermsActivityImpl, and
                // the default branch hands it true.
                TermsActivityImpl.continueToNextStep2(usePersonalInformationForActivity, false);
                return;
            // Covers 2 and every other value, so a listener built with, for example, action 5
            // behaves like continue.
            default:
                Logger2.info("Berry_UsePersonalInformationForActivity", "onClickContinue()");
                Logger2.info("Berry_UsePersonalInformationForActivity", "_continue() : true");
                TermsActivityImpl.continueToNextStep2(usePersonalInformationForActivity, true);
                return;
        }
    }
}
