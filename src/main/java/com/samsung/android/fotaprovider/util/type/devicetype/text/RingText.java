/*
 * Supplies the ring accessory's wording for the firmware update screens as Android string resource
 * ids, one fixed id per TextStrategy method, with no state and no branching. Prompts that have no
 * ring-specific text return INVALID_ID, so callers must test for -1 before resolving a string.
 * Several prompts share one resource, so editing that resource changes each of them.
 */
package com.samsung.android.fotaprovider.util.type.devicetype.text;

import app.R;

/**
 * Holds no fields, so one instance can serve any number of callers, and every getter returns a
 * constant.
 */
public class RingText implements TextStrategy {

    @Override
    public int getTitleId() {
        return R.string.STR_ACCESSORY_UPDATE_TITLE_RING;
    }

    @Override
    public int getConnectingMessageId() {
        return R.string.STR_ACCESSORY_CONNECTING_RING;
    }

    @Override
    public int getConnectionFailedTitleId() {
        // Uses a general update-exception title rather than a ring one, while the message in
        // getAccessoryConnectionFailedMessageId is ring-specific.
        return R.string.STR_DM_GENERAL_UPDATE_EXCEPTION_TITLE;
    }

    @Override
    public int getForceInstallConfirmTitleId() {
        // INVALID_ID (-1) means the ring has no force-install confirm title, so the caller has to
        // skip or replace it.
        return INVALID_ID;
    }

    @Override
    public int getConnectionFailedMessageId() {
        return R.string.STR_DM_CONNECTION_FAILED;
    }

    @Override
    public int getAccessoryConnectionFailedMessageId() {
        return R.string.STR_ACCESSORY_CONNECTION_FAILED_RING;
    }

    @Override
    public int getDownloadAndInstallConfirmTitleId() {
        return R.string.STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_RING;
    }

    @Override
    public int getInstallConfirmNotificationPostponeScheduleInstallTextId() {
        return INVALID_ID;
    }

    @Override
    public int getInstallConfirmTitleId() {
        return INVALID_ID;
    }

    @Override
    public int getRoamingWifiDisconnectedTitleId() {
        return R.string.STR_ROAMING_WIFI_DISCONNECTED_TITLE;
    }

    @Override
    public int getRoamingWifiDisconnectedMessageId() {
        return R.string.STR_ROAMING_WIFI_DISCONNECTED;
    }

    @Override
    public int getCopyProgressTextId() {
        return R.string.STR_ACCESSORY_COPY_PROGRESS;
    }

    @Override
    public int getCopyFailedMessageId() {
        return R.string.STR_ACCESSORY_COPY_FAILED_RING;
    }

    @Override
    public int getCopyFailedTitleId() {
        return INVALID_ID;
    }

    @Override
    public int getCopyRetryLaterMessageId() {
        return R.string.STR_ACCESSORY_COPY_RETRY_LATER_RING;
    }

    @Override
    public int getCopyRetryLaterAccessoryUncoupledMessageId() {
        // Same id as getCopyRetryLaterMessageId, so the ring shows identical text whether or not
        // the accessory was uncoupled.
        return R.string.STR_ACCESSORY_COPY_RETRY_LATER_RING;
    }

    @Override
    public int getCopyRetryLaterTitleId() {
        return INVALID_ID;
    }

    @Override
    public int getCopyRetryTitleId() {
        return R.string.STR_ACCESSORY_COPY_RETRY_RING_TITLE;
    }

    @Override
    public int getCopyRetryMessageId() {
        return R.string.STR_ACCESSORY_COPY_RETRY_RING;
    }

    @Override
    public int getAccessoryLowMemoryTitleId() {
        return R.string.STR_ACCESSORY_LOW_MEMORY_TITLE;
    }

    @Override
    public int getAccessoryLowMemoryMessageId() {
        return R.string.STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_PHONE;
    }

    @Override
    public int getCopyAccessoryLowBatteryMessageId() {
        return R.string.STR_ACCESSORY_LOW_BATTERY_RING;
    }

    @Override
    public int getAccessoryModifiedTitleId() {
        // Reuses the title from getTitleId, so the modified-accessory screen and the main update
        // screen share one title.
        return R.string.STR_ACCESSORY_UPDATE_TITLE_RING;
    }

    @Override
    public int getCautionMainDescriptionId(boolean ignored) {
        return R.string.STR_ACCESSORY_CAUTION_RING;
    }

    @Override
    public int getCautionSettingsTextId() {
        return R.string.STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_RING;
    }

    @Override
    public int getCautionAccessoryUncoupledTextId() {
        return INVALID_ID;
    }

    @Override
    public int getCautionBackupTextId(boolean ignored) {
        return INVALID_ID;
    }

    @Override
    public int getInstallConfirmCountdownTextId() {
        return INVALID_ID;
    }
}
