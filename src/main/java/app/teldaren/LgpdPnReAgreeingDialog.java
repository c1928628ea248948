/*
 * Narrows the privacy-notice-only dialog for LGPD regions: the message is the
 * updated-privacy-notice sentence with a bold privacy link, and the positive button shows
 * _continue instead of agree.
 */
package app.teldaren;

import res.StringRes;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import app.support.MultiTypeHolder;

public final class LgpdPnReAgreeingDialog extends ReAgreeingDialog {
    public LgpdPnReAgreeingDialog(Activity activity, int type) {
        super(activity, type);
    }

    @Override
    public final int getAgreeButtonText() {
        return StringRes._continue;
    }

    @Override
    public final SpannableString getMessage() {
        int check_out_our_updated_privacy_notice = StringRes.check_out_our_updated_privacy_notice;
        // There is a single slot, so both spans go to index 0.
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(this.activity.getString(check_out_our_updated_privacy_notice), 1);
        multiTypeHolder.setSpanAt(0, new StyleSpan(1));
        multiTypeHolder.setSpanAt(0, this.privacyPolicySpan);
        return (SpannableString) multiTypeHolder.payload;
    }
}
