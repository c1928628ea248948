package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;

import app.R;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;

public class ReAgreeingDialogPnGdpr extends ReAgreeingDialogPn {
    public ReAgreeingDialogPnGdpr(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public CharSequence getMessage() {
        // A single privacy notice link at index 0.
        LinkString linkString = new LinkString(mActivity.getString(R.string.check_out_our_updated_privacy_notice), 1);
        linkString.addLinkSpan(0, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(0, mOnClickPrivacyPolicy);
        return linkString.toCharSequence();
    }

    @Override
    public int getAgreeButtonStringId() {
        return R.string._continue;
    }
}
