/*
 * Re-agreement dialog for a privacy-notice-only update, with one bold link that opens the privacy
 * policy screen. Agreeing stores and reports the current privacy notice version.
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
import app.support.MultiTypeHolder;
import app.onboarding.PrivacyNoticeVersions;

public class ReAgreeingDialogPn extends ReAgreeingDialog {
    public static ReAgreeingDialogPn create(Activity activity) {
        Log.d("Berry_ReAgreeingDialogPn", "create()");

        // For GDPR, LGPD and Turkey countries the GDPR subclass is returned; it changes only the
        // message and the button text.
        return isGdprCategory() ? new ReAgreeingDialogPnGdpr(activity) : new ReAgreeingDialogPn(activity);
    }

    public ReAgreeingDialogPn(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public CharSequence getTitle() {
        return mActivity.getString(R.string.updates_to_privacy_notice, mActivity.getString(R.string.app_name));
    }

    @NonNull
    @Override
    public CharSequence getMessage() {
        MultiTypeHolder linkString = new MultiTypeHolder(mActivity.getString(R.string.to_continue_agree_to_out_updated_privacy_notice), 1);
        // One link slot is reserved, and index 0 gets both the bold style and the privacy policy
        // click.
        linkString.setSpanAt(0, new StyleSpan(Typeface.BOLD));
        linkString.setSpanAt(0, mOnClickPrivacyPolicy);
        return (CharSequence) linkString.payload;
    }

    @Override
    public void onClickAgree() {
        Log.d("Berry_ReAgreeingDialogPn", "onClickAgree()");
        // Saves the version from PrivacyNoticeVersions, the same source checkPrivacyNoticeUpdate
        // compares against, so the update stops being reported once the user agrees.
        TermsAndConditionsActivity.setPrivacyNoticeVersion(PrivacyNoticeVersions.getCurrentVersion(Application.getContext()));
        SOAgentServiceUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion());
        sendAddDeviceToSOAgentService();
    }
}
