/*
 * Routes broadcasts to the settings screen and works on three pieces of its state: stateFlag,
 * which marks a reset in progress, the progress dialog and the handler. Connection changes only
 * refresh the UI. A reset message either goes to ResetHelper or, when the reset was not accepted,
 * ends the reset with a failure dialog. The accepted path returns without clearing stateFlag, so
 * the later registry update can finish the reset. Both endings clear the flag and call
 * cancelProgress.
 */
package listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;

import alert.AlertParams;
import app.galteto.receiver.DialogButtonListener;
import app.intent.ReceiverWrapper;
import appregistry.AppInfo;
import appregistry.DeviceRecord;
import dialog.AlertDialogBuilder;
import logging.Logger2;
import res.StringRes;
import reset.ResetHelper;

/**
 * Receivers of the settings screen. Kind 0 follows the earbuds' connection and the result of a
 * reset; kind 1 follows the device registry, where the reset earbuds disappear once they are
 * forgotten, after which the screen hands over to the next earbuds or to the setup.
 */
public final class SettingsStateListener extends ReceiverWrapper {
    private static final String TAG = "Berry_SettingsActivity";
    private static final String ACTION_DEVICE_CONNECTED = "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED";
    private static final String ACTION_DEVICE_DISCONNECTED = "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED";
    private static final String ACTION_RESET = "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_RESET";
    private static final String ACTION_DB_UPDATED = "com.samsung.accessory.hearablenmgr.core.alrenia.UhmDatabase.ACTION_DB_UPDATED";

    public final SettingsActivity activity;
    /**
     * 0 registers the connection and reset actions; any other value registers only the registry
     * update. onReceive still checks the action itself.
     */
    public final int kind;

    public SettingsStateListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void addFilterActions(IntentFilter intentFilter) {
        if (this.kind == 0) {
            intentFilter.addAction(ACTION_DEVICE_CONNECTED);
            intentFilter.addAction(ACTION_DEVICE_DISCONNECTED);
            intentFilter.addAction(ACTION_RESET);
        } else {
            intentFilter.addAction(ACTION_DB_UPDATED);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger2.log(TAG, "onReceive() : " + action);
        SettingsActivity activity = this.activity;
        // Both connection actions lead to the same UI refresh.
        if (ACTION_DEVICE_CONNECTED.equals(action) || ACTION_DEVICE_DISCONNECTED.equals(action)) {
            activity.updateUI();
        } else if (ACTION_RESET.equals(action)) {
            // The earbuds accepted the reset: they forget the phone, and the phone forgets them.
            if (Application.coreService.deviceInfo.resetAccepted) {
                // ResetHelper is used only when it is available, but the return runs either way.
                // The accepted case therefore never shows the failure dialog, and stateFlag stays
                // set.
                if (ResetHelper.isAvailable()) {
                    ResetHelper.getInstance(Application.instance).handleReset();
                }
                return;
            }
            // Once the flag is false, later registry updates are ignored by the check below.
            activity.stateFlag = false;
            cancelProgress(activity);
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            AlertParams params = (AlertParams) builder.params;
            params.title = Application.instance.getString(StringRes.reset_fail_dialog_title);
            params.message = Application.instance.getString(StringRes.reset_fail_dialog_message);
            builder.setPositiveButton(Application.instance.getString(StringRes.ok), new DialogButtonListener(28));
            builder.show();
        } else if (ACTION_DB_UPDATED.equals(action)) {
            // While a reset runs, the earbuds leaving the registry ends it.
            if (!activity.stateFlag || Application.routineReceiverManager.findByAddress(AppInfo.getLastAddress()) != null) {
                return;
            }
            cancelProgress(activity);
            Toast.makeText(Application.instance, activity.getString(StringRes.earbuds_reset), Toast.LENGTH_SHORT).show();
            // The screen's task is finished before the next screen is started from this same
            // context.
            activity.finishAffinity();
            // The settings move on to registered earbuds in connection state 1, else 2, else to the setup.
            DeviceRecord record = SettingsActivity.findRoutine(activity, 1);
            if (record == null) {
                record = SettingsActivity.findRoutine(activity, 2);
            }
            if (record == null) {
                Logger2.log(TAG, "startSetupWizardWelcomeActivity ");
                AppInfo.startSetupWizard(activity);
            } else {
                Logger2.log(TAG, "handlePluginLaunch ");
                AppInfo.launchPlugin(activity, AppInfo.getLastAddress(), record.first, record.second);
            }
            // Clearing the flag stops a repeated registry update from running this ending twice.
            activity.stateFlag = false;
        }
    }

    /**
     * The dialog is cancelled and its reference dropped only if it is showing. Every pending
     * handler callback and message is removed in all cases.
     */
    private static void cancelProgress(SettingsActivity activity) {
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.cancel();
            activity.progressDialog = null;
        }
        activity.handler.removeCallbacksAndMessages(null);
    }
}
