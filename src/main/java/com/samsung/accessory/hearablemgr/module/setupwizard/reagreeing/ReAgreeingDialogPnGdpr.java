/*
 * GDPR-category variant of the privacy-notice-only dialog. It shows a different message with one
 * privacy policy link and a continue button instead of agree; the save action is inherited.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;

import app.R;
import app.support.MultiTypeHolder;

public class ReAgreeingDialogPnGdpr extends ReAgreeingDialogPn {
    public ReAgreeingDialogPnGdpr(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public CharSequence getMessage() {
        MultiTypeHolder linkString = new MultiTypeHolder(mActivity.getString(R.string.check_out_our_updated_privacy_notice), 1);
        linkString.setSpanAt(0, new StyleSpan(Typeface.BOLD));
        linkString.setSpanAt(0, mOnClickPrivacyPolicy);
        return (CharSequence) linkString.payload;
    }

    @Override
    public int getAgreeButtonStringId() {
        // createDialog uses this as the positive button label.
        return R.string._continue;
    }
}
