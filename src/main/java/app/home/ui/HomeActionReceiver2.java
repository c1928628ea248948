/*
 * Listens for broadcasts and updates the home activity it was built with; the type fixed at
 * construction chooses between two sets of actions. Type 0 handles Bluetooth alias and LE audio
 * changes, an emergency firmware message, plugin update availability and the result of a firmware
 * copy. Any other type handles the core service's status, connection, database, tip and FMM config
 * broadcasts. Most branches end in the activity's updateUI2, updateTitle or updateTipCard2. A few
 * open dialogs, write preferences or close the activity.
 */
package app.home.ui;

import res.StringRes;

import app.intent.DeviceUtils;
import app.view.PreferenceStore;
import appregistry.AppInfo;
import applog.AppLog;
import berry.dashboard.DashboardHelper;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import fota.FotaFlags;
import dialog.AlertDialogBuilder;
import app.galteto.receiver.DialogButtonListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;

import java.util.Calendar;

public final class HomeActionReceiver2 extends BroadcastReceiver {

    /**
     * 0 selects the first action set in onReceive and every other value selects the second.
     */
    public final int type;

    public final HomeOneUI8xActivity activity;

    public HomeActionReceiver2(HomeOneUI8xActivity home, int type) {
        this.type = type;
        this.activity = home;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        HomeOneUI8xActivity home = this.activity;
        String action;
        switch (this.type) {
            case 0:
                action = intent.getAction();
                Log.i("Berry_HomeOneUI8xActivity", "onReceive() : " + action);
                // A switch on a String throws NullPointerException on null, so each intent must
                // carry an action.
                switch (action) {
                    case "android.bluetooth.device.action.ALIAS_CHANGED":
                        int aliasFlag = HomeOneUI8xActivity.defaultFlag;
                        // An alias change redraws only the title, not the rest of the screen.
                        home.updateTitle();
                        break;
                    case "android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED":
                        int audioFlag = HomeOneUI8xActivity.defaultFlag;
                        home.updateUI2();
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY":
                        Log.i("Berry_HomeOneUI8xActivity", "ACTION_MSG_ID_FOTA_EMERGENCY");
                        int emergencyFlag = HomeOneUI8xActivity.defaultFlag;
                        // The emergency firmware broadcast only opens the activity's dialog and
                        // writes nothing here.
                        home.emergencyFotaDialog();
                        break;
                    case "com.samsung.accessory.hearablemgr.action.UPDATE_AVAILABLE":
                        // The extra lists package names that have pending updates. Each entry
                        // matching the plugin package sets the same per-device flag, so several
                        // matches just write true again.
                        if (intent.hasExtra("updateAvailableForApps")) {
                            String[] stringArrayExtra = intent.getStringArrayExtra("updateAvailableForApps");
                            if (stringArrayExtra != null) {
                                for (String pkg : stringArrayExtra) {
                                    if (DeviceUtils.isMatchingPackage(pkg, "com.samsung.accessory.berrymgr")) {
                                        // The flag is stored against the current device address,
                                        // so it belongs to the device that is active when the
                                        // broadcast arrives.
                                        PreferenceStore.putBoolean("preference_about_galaxy_wearable.existed_new_version_plugin", Boolean.TRUE, AppInfo.getDeviceAddress(), false);
                                        int badgeFlag = HomeOneUI8xActivity.defaultFlag;
                                        home.getClass();
                                        Log.i("Berry_HomeOneUI8xActivity", "updateDrawerBadge()");
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    case "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT":
                        // A missing fota_result extra reads as 0. Like every value other than 1,
                        // it leads to no further action beyond the log line.
                        int intExtra = intent.getIntExtra("fota_result", 0);
                        AppLog.logInt("ACTION_FOTA_PROGRESS_COPY_RESULT : ", "Berry_HomeOneUI8xActivity", intExtra);
                        if (intExtra == 1) {
                            Log.i("Berry_HomeOneUI8xActivity", "ACTION_FOTA_UPDATE_DONE");
                            // On success, the finish time is recorded and the auto-update tip card
                            // is enabled again, before the code decides whether to show a notice.
                            DashboardHelper.setLastDoneTime2(Calendar.getInstance().getTimeInMillis());
                            PreferenceStore.putBoolean("preference_tipcards.auto_update_fota_card_show_again", Boolean.TRUE, AppInfo.getDeviceAddress(), false);
                            // A background update only clears the flag and shows no notice
                            if (FeatureFlags.isEnabled(Feature.BACKGROUND_AUTO_FOTA)) {
                                Log.i("Berry_HomeOneUI8xActivity", "FotaRequestController.isBackground : " + FotaFlags.backgroundFota);
                                // The flag is cleared under FotaFlags.lock and the method returns,
                                // so the notice dialog and the 30-day reminder below are skipped
                                // for that completion.
                                if (FotaFlags.backgroundFota) {
                                    synchronized (FotaFlags.lock) {
                                        FotaFlags.backgroundFota = false;
                                    }
                                    return;
                                }
                            }
                            int noticeFlag = HomeOneUI8xActivity.defaultFlag;
                            home.getClass();
                            // The notice dialog is built on the activity, and its OK button gets a
                            // DialogButtonListener constructed with 19.
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(home);
                            alertDialogBuilder.setTitle(StringRes.keep_the_case_open);
                            alertDialogBuilder.setMessage(StringRes.install_now_notice_content);
                            alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogButtonListener(19));
                            alertDialogBuilder.show();
                            // Show the tip card again in 30 days
                            PreferenceStore.putLong("preference_tipcards.auto_update_fota_card_show_time", System.currentTimeMillis() + 2592000000L);
                            break;
                        }
                        break;
                }
                break;
            default:
                action = intent.getAction();
                Log.i("Berry_HomeOneUI8xActivity", "onReceive() : " + action);
                switch (action) {
                    case "HomeActivity.ACTION_UPDATE_UI":
                        // This case has no break after refreshing tips. It runs on into the status
                        // cases below, so ACTION_UPDATE_UI also calls updateUI2.
                        activity.updateTipCard2();
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ANC_AND_AMBIENT_SOUND_LEVEL_UPDATE":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_VOLUME_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                        int statusFlag = HomeOneUI8xActivity.defaultFlag;
                        // Every status change listed above only redraws the main UI.
                        home.updateUI2();
                        break;
                    case "com.samsung.accessory.hearablenmgr.core.alrenia.UhmDatabase.ACTION_DB_UPDATED":
                        int dbFlag = HomeOneUI8xActivity.defaultFlag;
                        // A database update redraws only the title.
                        home.updateTitle();
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                        home.cardList = home.cardList;
                        home.updateUI2();
                        break;
                    case "HomeActivity.ACTION_UPDATE_UI_TIPS":
                    case "com.samsung.accessory.berrymgr.ACTION_BT_OPERATION_MODE_CHANGED":
                        // Either the tips action or a Bluetooth operation mode change refreshes
                        // only the tip cards.
                        home.updateTipCard2();
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                        // A failed set result is ignored
                        if (!action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT") || intent.getIntExtra("response", 1) == 0) {
                            int fmmFlag = HomeOneUI8xActivity.defaultFlag;
                            home.showLostDeviceDialog();
                            break;
                        }
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE":
                        // The FOTA check-update broadcast changes only the tip cards.
                        home.updateTipCard2();
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTING":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTING":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA":
                        int connectionFlag = HomeOneUI8xActivity.defaultFlag;
                        // Connecting, disconnecting and the debug data broadcast all redraw the
                        // main UI.
                        home.updateUI2();
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                        // The activity is hidden and redrawn before the code decides whether to
                        // close it, so the redraw happens even when it stays open.
                        home.onHide();
                        home.updateUI2();
                        home.getClass();
                        // The defaults are false and an empty string, so when neither preference
                        // was stored, neither check keeps the screen open.
                        boolean launchedFromBluetoothSettings = PreferenceStore.getBoolean("preference_launch_from_bluetooth_settings", false);
                        boolean equals = "WIDGET".equals(PreferenceStore.getString("preference_launch_from", ""));
                        // Close the screen unless it was opened from Bluetooth settings or a widget
                        if (launchedFromBluetoothSettings) {
                            return;
                        }
                        if (equals) {
                            return;
                        }
                        // If the core service is connected again by the time this runs, the screen
                        // also stays open.
                        if (Application.coreService.isConnected()) {
                            return;
                        }
                        // finish runs only when the screen was opened neither from Bluetooth
                        // settings nor from a widget and the service is not connected.
                        home.finish();
                        return;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                        // A new connection refreshes the tip cards first and then redraws the main
                        // UI.
                        home.updateTipCard2();
                        int connectedFlag = HomeOneUI8xActivity.defaultFlag;
                        home.updateUI2();
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                        int backgroundFotaFlag = HomeOneUI8xActivity.defaultFlag;
                        // A disconnect for a background firmware update redraws the main UI and
                        // then the tip cards.
                        home.updateUI2();
                        home.updateTipCard2();
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY":
                        int readyFlag = HomeOneUI8xActivity.defaultFlag;
                        // Once extended status is ready, the background update consent dialog is
                        // requested before the UI redraw.
                        home.showBackgroundFotaAgreeDialog();
                        int readyStatusFlag = HomeOneUI8xActivity.defaultFlag;
                        home.updateUI2();
                        break;
                }
                break;
        }
    }
}
