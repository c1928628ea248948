/*
 * Fragment-based counterpart of the activity consent listener. An action code chosen at
 * construction selects one of three behaviors. Action 0 shows the personal-information dialog,
 * action 1 continues setup declining, and any other value continues accepting. The fragment's
 * personalInfoDialog field is shared with this listener.
 */
package app.terms2;

import android.view.View;

import logging.Logger2;
import dialog.CommonDialog;
import dialog.MessageDialog;
import app.R;
import ui.ViewClickListener;

public final class PersonalInfoFragmentClickListener extends ViewClickListener {
    public final int action;
    public final PersonalInformationFragment fragment;

    public PersonalInfoFragmentClickListener(PersonalInformationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // ui.ViewClickListener
    public final void onViewClick(View view) {
        int action = this.action;
        PersonalInformationFragment personalInfoFragment = this.fragment;
        switch (action) {
            case 0:
                MessageDialog currentDialog = personalInfoFragment.personalInfoDialog;
                // Skips creation while an earlier dialog is still showing, so double taps never
                // stack dialogs.
                if (currentDialog == null || !((CommonDialog) currentDialog.dialog).isShowing()) {
                    // requireContext throws if the fragment is no longer attached, so this branch
                    // assumes a tap arrives while the fragment is on screen.
                    personalInfoFragment.personalInfoDialog = new MessageDialog(personalInfoFragment.requireContext(), personalInfoFragment.getString(R.string.collection_and_use_of_personal_information), personalInfoFragment.getString(R.string.china_msg_diagnostic_personal_info));
                    ((CommonDialog) personalInfoFragment.personalInfoDialog.dialog).show();
                    return;
                }
                return;
            case 1:
                Logger2.info("Berry_UsePersonalInformationForActivity", "onClickSkip()");
                // Both continue paths go through the fragment's continueSetup, with the flag
                // telling skip from accept.
                personalInfoFragment.continueSetup(false);
                return;
            default:
                Logger2.info("Berry_UsePersonalInformationForActivity", "onClickContinue()");
                personalInfoFragment.continueSetup(true);
                return;
        }
    }
}
