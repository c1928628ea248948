package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.app.Activity;
import android.app.AlertDialog;

import res.StringRes;

/**
 * Dialogs a routine config screen shows in place of its choices. Closing the dialog ends the
 * screen without a result.
 */
public final class RoutineUtils {
    /** Extra option: voice wake-up can't be used until the voice assistant is set up on the phone. */
    public static final int EXTRA_OPTION_VOICE_WAKE_UP_UNAVAILABLE = 101;

    private RoutineUtils() {
    }

    /** The screen was opened with an extra option ("routine_extra_option") instead of choices. */
    public static void showExtraOption(Activity activity, int extraOption) {
        showDialog(activity, extraOption == EXTRA_OPTION_VOICE_WAKE_UP_UNAVAILABLE
                ? StringRes.settings_voice_wakeup_oobe_incomplete_desc : StringRes.routine_error_unknown);
    }

    /**
     * The routine's last run of the action failed ("valid_state" below 0); the states are the
     * action provider's results: -110 earbuds not connected, -111 setup not completed or mode not
     * possible now, -112 not supported, anything else an error.
     */
    public static void showErrorDialog(Activity activity, int validState) {
        int message;
        switch (validState) {
            case -110:
                message = StringRes.routine_error_not_connected;
                break;
            case -111:
                message = StringRes.routine_error_not_available;
                break;
            case -112:
                message = StringRes.routine_error_not_supported;
                break;
            default:
                message = StringRes.routine_error_unknown;
                break;
        }
        showDialog(activity, message);
    }

    private static void showDialog(Activity activity, int message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(StringRes.ok, null)
                .setOnDismissListener(dialog -> activity.finish())
                .show();
    }
}
