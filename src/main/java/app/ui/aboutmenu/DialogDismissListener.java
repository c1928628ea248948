/*
 * Runs cleanup when one of several dialogs closes, with the mode fixed at construction picking the
 * target type and the step. The steps are hiding the soft keyboard for the two rename screens,
 * forwarding the dismissal to a DialogFragment, or clearing an activity's reference to its
 * notification-access dialog.
 */
package app.ui.aboutmenu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    private final int mode;
    private final Object target;

    public DialogDismissListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object target = this.target;
        switch (mode) {
            case 0:
            InputMethodManager imm = (InputMethodManager) ((AboutEarbudsActivity) target).getSystemService("input_method");
            // HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown by an explicit user
            // request; the window token comes from the rename dialog's view.
            imm.hideSoftInputFromWindow(((AboutEarbudsActivity) target).editDialogView.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            return;
            case 1:
            DialogFragment target2 = (DialogFragment) target;
            Dialog y0 = target2.mDialog;
            // Forwarding happens only while the fragment still holds its dialog; with none, the
            // dismissal is dropped.
            if (y0 != null) {
                target2.onDismiss(y0);
            }
            return;
            case 2:
                ((InputMethodManager) ((HomeOneUI8xActivity) target).getSystemService("input_method")).hideSoftInputFromWindow(((HomeOneUI8xActivity) target).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                return;
            case 3:
                // showAllowNotificationAccessDialog() : onDismiss()
                Log.i("Berry_NotificationDetailActivity", "showAllowNotificationAccessDialog() : onDismiss()");
                ((NotificationDetailActivity) target).accessDialog = null;
                return;
            default:
                Log.i("Berry_TermsAndConditionsActivity", "showAllowNotificationAccessDialog() : onDismiss()");
                ((TermsAndConditionsActivity) target).accessDialog = null;
        }
    }
}
