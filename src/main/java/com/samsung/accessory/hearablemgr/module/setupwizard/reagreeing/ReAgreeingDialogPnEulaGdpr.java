package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;

import app.R;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;

public class ReAgreeingDialogPnEulaGdpr extends ReAgreeingDialogPnEula {
    public ReAgreeingDialogPnEulaGdpr(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public CharSequence getMessage() {
        String messagePrivacyNotice = mActivity.getString(R.string.check_out_our_updated_privacy_notice_to_see_thow_we_manage_your_data);
        // Placeholders start at %3$s, so the EULA link is numbered after the privacy notice link
        // once the two texts are joined.
        String messageEula = mActivity.getString(R.string.to_continue_our_updated_end_user_license_agreement, "%3$s", "", "%4$s");

        String message = messagePrivacyNotice + "<br><br>" + messageEula;
        LinkString linkString = new LinkString(message, 2);
        // Here the privacy notice is link 0 and the EULA is link 1, the reverse of the parent.
        linkString.addLinkSpan(0, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(0, mOnClickPrivacyPolicy);
        linkString.addLinkSpan(1, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(1, mOnClickEndUserLicenseAgreement);
        return linkString.toCharSequence();
    }
}
