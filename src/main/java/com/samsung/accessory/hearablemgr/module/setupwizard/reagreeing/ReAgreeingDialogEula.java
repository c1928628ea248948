/*
 * Re-agreement dialog for a EULA-only update. Its message carries one bold link to the EULA
 * screen, and agreeing stores the current EULA version and reports it.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.util.Log;

import androidx.annotation.NonNull;

import app.R;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms.EulaNotice;
import app.support.MultiTypeHolder;

public class ReAgreeingDialogEula extends ReAgreeingDialog {
    public static ReAgreeingDialog create(Activity activity) {
        Log.d("Berry_ReAgreeingDialogEula", "create()");
        return new ReAgreeingDialogEula(activity);
    }

    public ReAgreeingDialogEula(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public CharSequence getTitle() {
        // The app name is formatted into the title string.
        return mActivity.getString(R.string.updates_to_end_user_license_agreement, mActivity.getString(R.string.app_name));
    }

    @SuppressLint("StringFormatInvalid")
    @NonNull
    @Override
    public CharSequence getMessage() {
        // The format arguments put %1$s and %2$s back into the text so that MultiTypeHolder can place
        // link 0 between them. The middle argument is blanked as an empty string.
        String template = mActivity.getString(R.string.to_continue_our_updated_end_user_license_agreement, "%1$s", "", "%2$s");
        MultiTypeHolder linkString = new MultiTypeHolder(template, 1);
        // Both spans go on link 0, so the linked text is bold and opens the EULA screen.
        linkString.setSpanAt(0, new StyleSpan(Typeface.BOLD));
        linkString.setSpanAt(0, mOnClickEndUserLicenseAgreement);
        return (CharSequence) linkString.payload;
    }

    @Override
    public void onClickAgree() {
        Log.d("Berry_ReAgreeingDialogEula", "onClickAgree()");
        // Saving the EulaNotice version makes checkEulaUpdate return false afterwards, because the
        // majors then match. The value read back from storage is what goes to the SOAgent service,
        // followed by the device.
        TermsAndConditionsActivity.setEulaVersion(new EulaNotice().getVersion());
        SOAgentServiceUtil.setEulaVersion(TermsAndConditionsActivity.getEulaVersion());
        sendAddDeviceToSOAgentService();
    }
}
