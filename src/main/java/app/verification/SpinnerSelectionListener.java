/*
 * One selection listener serves four spinners: kind picks the branch, and target is cast to the
 * matching owner (VerificationHealthActivity, NewNotificationActivity, l0, or SearchView for any
 * other kind), so a kind paired with the wrong target throws ClassCastException. Kind 0 relabels
 * the register button from a stored per-sensor flag. Kind 1 switches the notification list and
 * records the choice, kind 2 unhides the list selection, and the rest forward the position.
 */
package app.verification;

import applog.AppLog;
import logging.Logger2;
import app.notification.ui.SelectedItemAdapter;
import app.view.PreferenceStore;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationHealthActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

import o.d0_2;
import o.l0;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerSelectionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void discardSelection(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                AppLog.logValue("Spinner item selected :", "Berry_VerificationHealthActivity", position);
                VerificationHealthActivity verificationHealthActivity = (VerificationHealthActivity) obj;
                // Position 0 is treated as the placeholder entry, so it always reads "Register".
                if (position == 0) {
                    verificationHealthActivity.registerButton.setText("Register");
                    return;
                }
                // A true "keyRegisterSensor_<position>" flag makes the button offer the reverse
                // action; for example, position 2 with the flag true shows "Unregister".
                if (verificationHealthActivity.prefs.getBoolean("keyRegisterSensor_" + position, false)) {
                    verificationHealthActivity.registerButton.setText("Unregister");
                    return;
                }
                verificationHealthActivity.registerButton.setText("Register");
                return;
            case 1:
                Log.i("Berry_NotificationActivity", "onItemSelected : " + position);
                NewNotificationActivity newNotificationActivity = (NewNotificationActivity) obj;
                // The position is kept on the activity, applied to the adapter and persisted under
                // current_selected_spinner_position.
                newNotificationActivity.currentSpinnerPosition = position;
                newNotificationActivity.updateList(position, false);
                SelectedItemAdapter selectedItemAdapter = newNotificationActivity.notificationAdapter;
                selectedItemAdapter.selectedPosition = position;
                PreferenceStore.putInt("current_selected_spinner_position", position);
                String detail;
                // Maps the position to a one-letter detail passed to both calls below: 0 gives
                // "a", 1 gives "b", and any higher position gives "c".
                if (position != 0) {
                    detail = position != 1 ? "c" : "b";
                } else {
                    detail = "a";
                }
                com.bumptech.glide.c_2.N(SA.Event.INSTANCE.getAPP_NOTIFICATION_LIST(), "660", null, detail);
                com.bumptech.glide.c_2.W("status0024", detail);
                return;
            case 2:
                // -1 is AdapterView.INVALID_POSITION, which leaves the list untouched; a null v
                // also does nothing.
                if (position != -1) {
                    d0_2 listView = ((l0) obj).v;
                    if (listView != null) {
                        listView.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((SearchView) obj).s(position);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // Only kind 0 reacts to an empty selection, and only by logging.
        switch (this.kind) {
            case 0:
                Logger2.log("Berry_VerificationHealthActivity", "Spinner item not selected");
                return;
            default:
                return;
        }
    }

    private final void discardAdapterSelection(AdapterView parent) {
    }

    private final void discardSelectionEvent(AdapterView parent) {
    }
}
