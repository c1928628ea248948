/*
 * Builds the message for the LGPD variant of the both-documents dialog: the privacy-notice
 * sentence, then <br><br>, then the EULA sentence, each carrying one bold link. Title, button and
 * agreement handling come from ReAgreeingDialog.
 */
package app.teldaren;

import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import text.TextBuilder;

import app.support.MultiTypeHolder;

public final class LgpdFullReAgreeingDialog extends ReAgreeingDialog {
    public LgpdFullReAgreeingDialog(Activity activity, int type) {
        super(activity, type);
    }

    @Override
    public final SpannableString getMessage() {
        int check_out_our_updated_privacy_notice_to_see_thow_we_manage_your_data = StringRes.check_out_our_updated_privacy_notice_to_see_thow_we_manage_your_data;
        Context context = this.activity;
        String privacyText = context.getString(check_out_our_updated_privacy_notice_to_see_thow_we_manage_your_data);
        // The EULA sentence gets literal %3$s and %4$s markers instead of 1 and 2. The holder has
        // two slots: slot 0 takes the privacy link and slot 1 the EULA link, each with a bold
        // StyleSpan.
        String eulaText = context.getString(StringRes.to_continue_our_updated_end_user_license_agreement, "%3$s", "", "%4$s");
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(TextBuilder.concat(privacyText, "<br><br>", eulaText), 2);
        multiTypeHolder.setSpanAt(0, new StyleSpan(1));
        multiTypeHolder.setSpanAt(0, this.privacyPolicySpan);
        multiTypeHolder.setSpanAt(1, new StyleSpan(1));
        multiTypeHolder.setSpanAt(1, this.eulaSpan);
        return (SpannableString) multiTypeHolder.payload;
    }
}
