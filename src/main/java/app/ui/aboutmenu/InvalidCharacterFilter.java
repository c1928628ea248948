/*
 * Rejects input containing invalid characters in the device-name field. Each inserted chunk is
 * checked with DeviceUtils.containsInvalidCharacter and the result is stored on the activity. A
 * bad chunk is dropped whole, and the invalid-character message appears in the error color with a
 * tinted underline. Mode 0 targets an AboutEarbudsActivity and any other mode a
 * HomeOneUI8xActivity. EditTextWatcher reads the stored flag to decide whether the error may be
 * cleared.
 */
package app.ui.aboutmenu;

import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.Spanned;

import activity.PermissionCheckActivity;
import app.intent.DeviceUtils;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;

import app.res.ColorRes;
import res.StringRes;

public final class InvalidCharacterFilter implements InputFilter {

    private final int mode;
    private final PermissionCheckActivity activity;

    public InvalidCharacterFilter(PermissionCheckActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int mode = this.mode;
        PermissionCheckActivity target = this.activity;
        switch (mode) {
            case 0:
                // A source equal to the string "\n" is dropped without touching the flag or the
                // message, so a typed newline never enters the name and the flag keeps its
                // previous value.
                if (!"\n".equals(source)) {
                    boolean invalidChar = DeviceUtils.containsInvalidCharacter(source);
                    AboutEarbudsActivity aboutActivity = (AboutEarbudsActivity) target;
                    aboutActivity.hasInvalidCharacter = invalidChar;
                    if (!aboutActivity.hasInvalidCharacter) {
                        // Returning source accepts the chunk as typed; the error view is left for
                        // EditTextWatcher to clear.
                        return source;
                    }
                    aboutActivity.invalidReasonText.setText(aboutActivity.getResources().getString(StringRes.about_earbuds_edit_invalid_character));
                    aboutActivity.invalidReasonText.setTextColor(aboutActivity.getResources().getColor(ColorRes.edit_text_error_under_line_color));
                    aboutActivity.invalidReasonText.setVisibility(0);
                    aboutActivity.deviceNameEdit.setBackgroundTintList(ColorStateList.valueOf(aboutActivity.getApplicationContext().getColor(ColorRes.edit_text_error_under_line_color)));
                }
                // An empty string removes the whole inserted chunk, not only the bad characters;
                // for example, pasting "ab" plus one flagged character adds nothing.
                return "";
            default:
                if (!"\n".equals(source)) {
                    boolean invalidChar = DeviceUtils.containsInvalidCharacter(source);
                    HomeOneUI8xActivity homeActivity = (HomeOneUI8xActivity) target;
                    // This branch keeps the invalid-character result in isAlertDialogShowing.
                    homeActivity.isAlertDialogShowing = invalidChar;
                    if (!homeActivity.isAlertDialogShowing) {
                        return source;
                    }
                    homeActivity.invalidReasonText.setText(homeActivity.getResources().getString(StringRes.about_earbuds_edit_invalid_character));
                    homeActivity.invalidReasonText.setTextColor(homeActivity.getResources().getColor(ColorRes.edit_text_error_under_line_color));
                    homeActivity.invalidReasonText.setVisibility(0);
                    homeActivity.deviceNameEdit.setBackgroundTintList(ColorStateList.valueOf(homeActivity.getApplicationContext().getColor(ColorRes.edit_text_error_under_line_color)));
                }
                return "";
        }
    }
}
