package app.terms2;

import androidx.fragment.app.Fragment;

import dialog.MessageDialog;
import logging.Logger2;

/**
 * The China step's consent to the collection and use of personal information, as a fragment: the
 * details dialog and continuing the setup with or without consent (PersonalInfoFragmentClickListener),
 * as UsePersonalInformationForActivity does as an activity.
 */
public class PersonalInformationFragment extends Fragment {
    public MessageDialog personalInfoDialog;

    public void continueSetup(boolean consent) {
        Logger2.info("Berry_UsePersonalInformationForActivity", "_continue() : " + consent);
        TermsActivityImpl.continueToNextStep2(getActivity(), consent);
    }
}
