/*
 * Re-agreement dialog used when both the privacy notice and the EULA have major version changes.
 * Its message has two links, and agreeing stores both current versions. GDPR-category countries
 * get a subclass that only changes the message.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.util.Log;

import androidx.annotation.NonNull;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms.EulaNotice;
import app.support.MultiTypeHolder;
import app.onboarding.PrivacyNoticeVersions;

public class ReAgreeingDialogPnEula extends ReAgreeingDialog {
    public static ReAgreeingDialogPnEula create(Activity activity) {
        Log.d("Berry_ReAgreeingDialogPnEula", "create()");

        return isGdprCategory() ? new ReAgreeingDialogPnEulaGdpr(activity) : new ReAgreeingDialogPnEula(activity);
    }

    public ReAgreeingDialogPnEula(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public CharSequence getTitle() {
        return mActivity.getString(R.string.updates_to_policies, mActivity.getString(R.string.app_name));
    }

    @NonNull
    @Override
    public CharSequence getMessage() {
        // Index 0 is the EULA link and index 1 the privacy policy link, so the order of the link
        // placeholders in the string must match.
        MultiTypeHolder linkString = new MultiTypeHolder(mActivity.getString(R.string.to_continue_agree_to_our_updated_eula_and_pn), 2);
        linkString.setSpanAt(0, new StyleSpan(Typeface.BOLD));
        linkString.setSpanAt(0, mOnClickEndUserLicenseAgreement);
        linkString.setSpanAt(1, new StyleSpan(Typeface.BOLD));
        linkString.setSpanAt(1, mOnClickPrivacyPolicy);
        return (CharSequence) linkString.payload;
    }

    @Override
    public void onClickAgree() {
        Log.d("Berry_ReAgreeingDialogPnEula", "onClickAgree()");
        // Both versions are saved before either is sent; the stored values then go to the SOAgent
        // service and the device is sent once. After that, checkPnOrEulaUpdate returns false.
        TermsAndConditionsActivity.setPrivacyNoticeVersion(PrivacyNoticeVersions.getCurrentVersion(Application.getContext()));
        TermsAndConditionsActivity.setEulaVersion(new EulaNotice().getVersion());
        SOAgentServiceUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion());
        SOAgentServiceUtil.setEulaVersion(TermsAndConditionsActivity.getEulaVersion());
        sendAddDeviceToSOAgentService();
    }
}
