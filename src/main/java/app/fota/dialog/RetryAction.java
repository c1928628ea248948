/*
 * Runs the work chosen by a failure-dialog button's id: retrying the copy or the download, or
 * opening system settings. The retry branches read shared state: the accessory coupling flag
 * decides whether a copy can restart, and a download retry resets the network manager and checks
 * the stored status code.
 */
package app.fota.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.galteto.util.GaltetoUtils;
import app.log.ShtCoreUtil;

import accessory.AccessoryManager;

import action.ActionItem;

import report.EventReporter;

import notificationmodel.NotificationType;

import events.EventBus;

import eventtypes.CoreEvent;
import eventtypes.UiEvent;

import coupling.CouplingState;

import logging.DebugLog;

import network.NetworkManagerHolder;

import fotaapp.AppContext;

import status.UpdateStatus;

import res.StringRes;

/**
 * Dialog button. Depending on {@code id} it retries the copy (0), opens the Wi-Fi settings (1),
 * opens the storage settings (2), retries the download (3) or only closes the dialog (4).
 */
public final class RetryAction extends ActionItem {
    public RetryAction(String title, int drawId, int id) {
        super(title, drawId);
        this.id = id;
    }

    public final int id;

    public RetryAction() {
        super(AppContext.context.getString(StringRes.STR_BTN_OK), -1);
        // Id 4 matches no case in run, so this default OK button does nothing beyond closing the
        // dialog.
        this.id = 4;
    }

    @Override
    public void run() {
        switch (this.id) {
            case 0:
                CouplingState fotaFlags = (CouplingState) AccessoryManager.instance.state;
                // An uncoupled accessory cannot take the copy, so the start confirmation and the
                // uncoupled failure are posted to the UI instead.
                if (fotaFlags.isCoupled()) {
                    GaltetoUtils.showDefaultDialog();
                } else {
                    DebugLog.warn("cannot retry copy because uncoupled");

                    EventBus.postUi(UiEvent.XUI_DL_DOWNLOAD_START_CONFIRM, null);
                    EventBus.postUi(UiEvent.XUI_DM_ACCESSORY_FAILED_ACCESSORY_UNCOUPLED, null);
                }
                break;
            case 1:
                Intent intent_wifi = new Intent("android.settings.WIFI_SETTINGS");
                intent_wifi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AppContext.context.startActivity(intent_wifi);
                break;
            case 2:
                try {
                    Intent intent_ver1 = new Intent("com.samsung.android.sm.ACTION_STORAGE");
                    intent_ver1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    AppContext.context.startActivity(intent_ver1);
                } catch (ActivityNotFoundException e) {
                    Intent intent_ver2 = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
                    intent_ver2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    AppContext.context.startActivity(intent_ver2);
                }
                break;
            case 3:
                EventReporter.report(NotificationType.XUI_INDICATOR_DOWNLOAD_RETRY_CONFIRM);
                NetworkManagerHolder.INSTANCE.setState(0);
                // With a stored status of 200 the retry skips reconnecting and checks firmware
                // space again; any other code posts a new connect event.
                if (UpdateStatus.getStatusCode() == 200) {
                    ShtCoreUtil.checkFirmwareSpace();
                } else {
                    EventBus.post(CoreEvent.XEVENT_DL_CONNECT, null);
                }
                break;
        }
    }

    private final void ignore() {

    }
}
