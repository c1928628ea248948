/*
 * Defines the prompt-text lookups that a device type implements, each returning an Android string
 * resource id. A caller can then show device-specific wording without branching on the device.
 * Implementations return INVALID_ID where a prompt has no text for that device.
 */
package com.samsung.android.fotaprovider.util.type.devicetype.text;

public interface TextStrategy {
    /**
     * Sentinel -1 meaning no resource applies; callers compare against it before looking up text.
     */
    int INVALID_ID = -1;

    int getTitleId();
    int getConnectingMessageId();
    int getConnectionFailedTitleId();
    int getForceInstallConfirmTitleId();
    int getConnectionFailedMessageId();
    int getAccessoryConnectionFailedMessageId();
    int getDownloadAndInstallConfirmTitleId();
    int getInstallConfirmNotificationPostponeScheduleInstallTextId();
    int getInstallConfirmTitleId();
    int getRoamingWifiDisconnectedTitleId();
    int getRoamingWifiDisconnectedMessageId();
    int getCopyProgressTextId();
    int getCopyFailedMessageId();
    int getCopyFailedTitleId();
    int getCopyRetryLaterMessageId();
    int getCopyRetryLaterAccessoryUncoupledMessageId();
    int getCopyRetryLaterTitleId();
    int getCopyRetryTitleId();
    int getCopyRetryMessageId();
    int getAccessoryLowMemoryTitleId();
    int getAccessoryLowMemoryMessageId();
    int getCopyAccessoryLowBatteryMessageId();
    int getAccessoryModifiedTitleId();
    /**
     * The flag lets an implementation pick different caution text, though RingText ignores it.
     */
    int getCautionMainDescriptionId(boolean isMobileData);
    int getCautionSettingsTextId();
    int getCautionAccessoryUncoupledTextId();
    /**
     * Like getCautionMainDescriptionId, the flag may select the text or be ignored by an
     * implementation.
     */
    int getCautionBackupTextId(boolean isApplicationExist);
    int getInstallConfirmCountdownTextId();
}
