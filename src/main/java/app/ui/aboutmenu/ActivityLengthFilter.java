/*
 * Caps the length of the device-name field through Android's LengthFilter. Whenever the cap cuts
 * the input, it shows the too-long message in the error color and tints the field's underline with
 * that color. Mode 0 applies this to an AboutEarbudsActivity and any other mode to a
 * HomeOneUI8xActivity; the activity must match the mode or the cast throws. This class never hides
 * the message.
 */
package app.ui.aboutmenu;

import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import activity.PermissionCheckActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;

import app.res.ColorRes;
import res.StringRes;

public final class ActivityLengthFilter extends InputFilter.LengthFilter {

    private final int mode;
    private final PermissionCheckActivity activity;

    public ActivityLengthFilter(PermissionCheckActivity activity, int max, int mode) {
        super(max);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int mode = this.mode;
        PermissionCheckActivity target = this.activity;
        // LengthFilter returns null when the edit fits; otherwise it returns the part that fits,
        // or an empty string. For example, with max 32, 30 kept characters and a 5-character paste
        // it returns the first 2, so any non-null result means the input was cut.
        CharSequence filteredSource = super.filter(source, start, end, dest, dstart, dend);
        switch (mode) {
            case 0:
                if (filteredSource != null) {
                    AboutEarbudsActivity aboutActivity = (AboutEarbudsActivity) target;
                    aboutActivity.invalidReasonText.setText(aboutActivity.getResources().getString(StringRes.about_earbuds_edit_invalid_length));
                    aboutActivity.invalidReasonText.setTextColor(aboutActivity.getResources().getColor(ColorRes.edit_text_error_under_line_color));
                    aboutActivity.invalidReasonText.setVisibility(View.VISIBLE);
                    aboutActivity.deviceNameEdit.setBackgroundTintList(ColorStateList.valueOf(aboutActivity.getApplicationContext().getColor(ColorRes.edit_text_error_under_line_color)));
                }
                break;
            default:
                if (filteredSource != null) {
                    HomeOneUI8xActivity homeActivity = (HomeOneUI8xActivity) target;
                    homeActivity.invalidReasonText.setText(homeActivity.getResources().getString(StringRes.about_earbuds_edit_invalid_length));
                    homeActivity.invalidReasonText.setTextColor(homeActivity.getResources().getColor(ColorRes.edit_text_error_under_line_color));
                    homeActivity.invalidReasonText.setVisibility(View.VISIBLE);
                    homeActivity.deviceNameEdit.setBackgroundTintList(ColorStateList.valueOf(homeActivity.getApplicationContext().getColor(ColorRes.edit_text_error_under_line_color)));
                }
                break;
        }
        // Returning the parent's result keeps the truncation; the warning only decorates it.
        return filteredSource;
    }
}
