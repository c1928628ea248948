/*
 * Limits text typed into an edit field to a maximum number of UTF-8 bytes rather than characters,
 * and shows an inline length error on the owning screen when input is cut or refused. The text
 * framework calls filter for each edit, and filter hands the work to applyByteLimit. That method
 * returns null to accept the insertion unchanged, an empty string to refuse it, or the longest
 * prefix that still fits. filter treats any non-null result as an overflow, and mode decides which
 * activity's error text and underline are updated.
 */
package app.ui.aboutmenu;

import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import activity.PermissionCheckActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;

import applog.AppLog;
import checks.Preconditions;
import logging.Logger2;
import ranges.StringEncodings;
import app.res.ColorRes;
import res.StringRes;

public final class ByteLengthFilter implements InputFilter {
    public final PermissionCheckActivity activity;
    /**
     * With 0, filter casts activity to the about-earbuds screen; with any other value, to the home
     * screen. The activity passed in must match the mode, or the cast throws ClassCastException.
     */
    public final int mode;
    public final int maxBytes;

    public ByteLengthFilter(PermissionCheckActivity activity, int maxBytes, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.maxBytes = maxBytes;
    }

    /**
     * Counts UTF-8 bytes, so an ASCII letter costs 1, many accented letters 2, most CJK characters
     * 3 and a surrogate pair 4; if the conversion throws, the length is reported as 0.
     */
    public static int getByteLength2(CharSequence charSequence) {
        try {
            byte[] bytes = charSequence.toString().getBytes(StringEncodings.UTF_8);
            Preconditions.checkNotNullExpressionValue(bytes, "getBytes(...)");
            return bytes.length;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final CharSequence applyByteLimit(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        Preconditions.checkNotNullParameter(source, "source");
        Preconditions.checkNotNullParameter(spanned, "dest");

        // A source range of 0 to 0 means nothing is inserted (for example a deletion), so it is
        // accepted without measuring.
        if (start == 0 && end == 0) {
            return null;
        } else {
            Logger2.debug("Berry_ByteLengthFilterUtil", "filter - source : " + source + ", start : " + start + ", end : " + end + ", dest :" + spanned + ", dstart " + dstart + ",dend : " + dend);
            // Bytes still free after the edit: the limit minus the destination bytes that survive,
            // which is every destination byte outside the replaced range dstart..dend. Example:
            // with maxBytes 10, a destination of 8 ASCII characters and nothing replaced, this
            // gives 10 - (8 - 0) = 2.
            int roomLeft = maxBytes - (getByteLength2(spanned) - getByteLength2(spanned.subSequence(dstart, dend)));
            int destBytes = getByteLength2(spanned);
            CharSequence subSequence = spanned.subSequence(dstart, dend);
            int replacedBytes = getByteLength2(spanned.subSequence(dstart, dend));
            Logger2.debug("Berry_ByteLengthFilterUtil", "filter - keep : " + roomLeft + ", maxBytes : " + maxBytes + ", getByteLength(dest) : " + destBytes + ", dest.subSequence(dstart, dend) :" + subSequence + ", getByteLength(dest.subSequence(dstart, dend)) " + replacedBytes);

            // With no room left the whole insertion is refused; filter still treats the empty
            // result as an overflow and shows the error.
            if (roomLeft <= 0) {
                return "";
            } else {
                int sourceBytes = getByteLength2(source);
                // The whole insertion fits, so null tells the framework to keep the source as
                // typed.
                if (roomLeft >= sourceBytes) {
                    sourceBytes = getByteLength2(source);
                    AppLog.logInt("filter - getByteLength(source) : ", "Berry_ByteLengthFilterUtil", sourceBytes);

                    return null;
                } else {
                    Logger2.debug("Berry_ByteLengthFilterUtil", "filter - source.subSequence(start, end) : " + source.subSequence(start, end));
                    int keepEnd = start;
                    // Grows the kept range one code point at a time until the next one would
                    // overflow. A high surrogate with another char after it in range is taken as a
                    // pair, so a pair is never split. Continuing the example with roomLeft 2 and
                    // source "xyz": "x" is 1 byte and "xy" is 2, but "xyz" is 3 > 2, so "xy" is
                    // returned.
                    while (keepEnd < end) {
                        int next = Character.isHighSurrogate(source.charAt(keepEnd)) && keepEnd + 1 < end ? keepEnd + 2 : keepEnd + 1;
                        if (getByteLength2(source.subSequence(start, next)) > roomLeft) {
                            break;
                        }
                        keepEnd = next;
                    }
                    return source.subSequence(start, keepEnd);
                }
            }
        }
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result;
        switch (mode) {
            case 0:
                result = this.applyByteLimit(source, start, end, dest, dstart, dend);
                // A non-null result means the input was cut or refused, so the length error text
                // is shown and the underline is tinted with the error colour.
                if (result != null) {
                    AboutEarbudsActivity about = (AboutEarbudsActivity) this.activity;
                    about.errorText.setText(about.getResources().getString(StringRes.about_earbuds_edit_invalid_length));
                    about.errorText.setTextColor(about.getResources().getColor(ColorRes.edit_text_error_under_line_color));
                    about.errorText.setVisibility(View.VISIBLE);
                    about.editUnderline.setBackgroundTintList(ColorStateList.valueOf(about.getApplicationContext().getColor(ColorRes.edit_text_error_under_line_color)));
                }
                break;

            default:
                result = this.applyByteLimit(source, start, end, dest, dstart, dend);
                if (result != null) {
                    HomeOneUI8xActivity home = (HomeOneUI8xActivity) this.activity;
                    home.invalidReasonText.setText(home.getResources().getString(StringRes.about_earbuds_edit_invalid_length));
                    home.invalidReasonText.setTextColor(home.getResources().getColor(ColorRes.edit_text_error_under_line_color));
                    home.invalidReasonText.setVisibility(View.VISIBLE);
                    home.deviceNameEdit.setBackgroundTintList(ColorStateList.valueOf(home.getApplicationContext().getColor(ColorRes.edit_text_error_under_line_color)));
                }
        }

        return result;
    }
}
