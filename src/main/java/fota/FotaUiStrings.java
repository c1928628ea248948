/*
 * Gives a software-update screen one object to ask for each caution, progress, error and title
 * text it shows, plus an icon id, a fallback notification id and a show-band flag. Most getters
 * return an int resource id.
 */
package fota;

import notificationmodel.NotificationId;

/**
 * The strings, icon and notification a software-update screen uses for the earbuds.
 */
public interface FotaUiStrings {
    int getCautionBandStringRes();
    int getLowMemoryDownloadStringRes();
    int getCautionBackupStringRes();
    int getCopyRetryLaterStringRes();
    int getCautionSettingsStringRes();
    int getLowMemoryTitleStringRes();
    boolean shouldShowBand();
    int getCopyRetryLaterTitleRes();
    int getNoNotificationId();
    int getConnectingStringRes();
    int getCopyProgressStringRes();
    /**
     * Unlike getNoNotificationId, which gives a plain int, this returns a NotificationId object.
     */
    NotificationId getNotificationId();
    int getConnectionFailedStringRes();
    int getCopyRetryStringRes();
    int getNoIconRes();
    int getLowBatteryStringRes();
    int getUpdateErrorTitleRes();
    int getModifiedTitleRes();
    int getUpdateTitleRes();
    int getConnectionErrorStringRes();
    int getCopyFailedStringRes();
    int getDownloadConfirmTitleRes();
}
