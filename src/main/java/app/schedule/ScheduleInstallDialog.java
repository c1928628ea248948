package app.schedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import res.StringRes;

/**
 * Offered from the install-confirm screen when the user does not want to install now: choosing
 * later closes the screen and leaves the downloaded update waiting; cancel returns to the screen.
 */
public class ScheduleInstallDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        return new AlertDialog.Builder(activity)
                .setTitle(StringRes.update_available)
                .setPositiveButton(StringRes.later, (dialog, which) -> activity.finish())
                .setNegativeButton(StringRes.cancel, null)
                .create();
    }
}
