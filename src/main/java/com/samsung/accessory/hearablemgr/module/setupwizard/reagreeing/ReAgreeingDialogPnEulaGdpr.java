/*
 * GDPR-category message for the combined update: a privacy notice paragraph followed by the EULA
 * paragraph, with link 0 on the privacy notice and link 1 on the EULA. The title and the agree
 * action are inherited.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;

import app.R;
import app.support.MultiTypeHolder;

public class ReAgreeingDialogPnEulaGdpr extends ReAgreeingDialogPnEula {
    public ReAgreeingDialogPnEulaGdpr(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public CharSequence getMessage() {
        String messagePrivacyNotice = mActivity.getString(R.string.check_out_our_updated_privacy_notice_to_see_thow_we_manage_your_data);
        // Passing %3$s and %4$s as the outer arguments marks the EULA text as the second link span
        // instead of the first.
        String messageEula = mActivity.getString(R.string.to_continue_our_updated_end_user_license_agreement, "%3$s", "", "%4$s");

        // The paragraphs are joined by two HTML break tags rather than newline characters.
        String message = messagePrivacyNotice + "<br><br>" + messageEula;
        MultiTypeHolder linkString = new MultiTypeHolder(message, 2);
        linkString.setSpanAt(0, new StyleSpan(Typeface.BOLD));
        linkString.setSpanAt(0, mOnClickPrivacyPolicy);
        linkString.setSpanAt(1, new StyleSpan(Typeface.BOLD));
        linkString.setSpanAt(1, mOnClickEndUserLicenseAgreement);
        return (CharSequence) linkString.payload;
    }
}
