/*
 * Builds the failure dialogs of the update flow, picking title, message and buttons from the
 * network state or a radio type. The buttons are CancelDownloadAction and RetryAction objects
 * whose own ids decide what a press does. The dialog's own id is read later by
 * resetDrawingPercentage, so the constructor used also decides whether the drawing-percentage
 * state is cleared.
 */
package app.fota.dialog;

import app.log.ShtCoreUtil;

import logging.DebugLog;

import connectivity.NetworkUtil;

import connection.NetworkState;

import display.DisplayInfo;

import res.StringRes;

import text.TextUtil;

import action.ActionItem;

import device.DeviceTypeHolder;

import device.DeviceProfile;

import enums.RadioUtil;

public class DownloadFailedDialog extends UhmDatabase {
    /**
     * Set by each constructor: 1 for the network-based dialog, 4 for the title-and-message one, 0
     * for the radio-type one, any value through the full constructor.
     */
    public final int id;

    public DownloadFailedDialog(String title, String message, WifiSettingsAction wifiAction,
                                ActionItem cancelAction, ActionItem confirmAction, int id) {
        super(title, message, wifiAction, cancelAction, confirmAction);
        this.id = id;
    }

    public DownloadFailedDialog() {
        // The network status is read again for each argument. When disconnected: message from the
        // current display info, no cancel button, and an OK button that only closes. Otherwise:
        // Wi-Fi-disconnected text, an OK cancel button with id 0 that does nothing, and a Wi-Fi
        // settings button.
        super(
                getString(StringRes.STR_ACCESSORY_DOWNLOAD_COULDNT_COMPLETE_DOWNLOAD_TITLE),
                (NetworkUtil.getNetworkStatus(NetworkUtil.getActiveNetwork()) == NetworkState.NETWORK_DISCONNECTED) ?
                        getString(DisplayInfo.current.getMessageId())
                        : TextUtil.getText(StringRes.STR_ACCESSORY_DOWNLOAD_FAILED_WIFI_DISCONNECTED),
                null,
                (NetworkUtil.getNetworkStatus(NetworkUtil.getActiveNetwork()) == NetworkState.NETWORK_DISCONNECTED) ? null :
                        new CancelDownloadAction(getString(StringRes.STR_BTN_OK), 0),
                (NetworkUtil.getNetworkStatus(NetworkUtil.getActiveNetwork()) == NetworkState.NETWORK_DISCONNECTED) ? new RetryAction()
                        : new RetryAction(TextUtil.getText(StringRes.STR_BTN_WIFI_SETTINGS), -1, 1)
        );
        this.id = 1;
    }

    public DownloadFailedDialog(String title, String message) {
        super(title, message, null, null, new RetryAction());
        this.id = 4;
    }

    public DownloadFailedDialog(int radioType) {
        // Title and message follow RadioUtil.getType: 1 and 2 share the download title, 3 gives
        // status title and fail text, any other type gets getString(-1) and the unknown text. The
        // buttons test radioType itself: only 4 adds Cancel and a Continue button that retries the
        // copy.
        super(((RadioUtil.getType(radioType) == 1) || (RadioUtil.getType(radioType) == 2)) ?
                        getString(((DeviceProfile) (DeviceTypeHolder.INSTANCE.profile)).getDownloadTextId()) :
                        RadioUtil.getType(radioType) == 3 ?
                                getString(((DeviceProfile) (DeviceTypeHolder.INSTANCE.profile)).getStatusTextId())
                                : getString(-1),
                (RadioUtil.getType(radioType) == 1) ?
                        getString(((DeviceProfile) (DeviceTypeHolder.INSTANCE.profile)).getDefaultTextId())
                        : (RadioUtil.getType(radioType) == 2) ?
                        getString(((DeviceProfile) (DeviceTypeHolder.INSTANCE.profile)).getCopyTextId())
                        : (RadioUtil.getType(radioType) == 3) ?
                        getString(((DeviceProfile) (DeviceTypeHolder.INSTANCE.profile)).getFailTextId()) :
                        getString(((DeviceProfile) (DeviceTypeHolder.INSTANCE.profile)).getUnknownTextId()),
                null,
                (radioType == 4) ?
                        new CancelDownloadAction() : null,
                (radioType == 4) ?
                        new RetryAction(getString(StringRes.STR_BTN_CONTINUE), -1, 0) : new RetryAction()
        );
        this.id = 0;
    }


    @Override
    public void resetDrawingPercentage() {
        // Only ids 1 and 3 clear the percentage flags; ids 0, 4 and any other leave them
        // untouched.
        switch (id) {
            case 1:
                DebugLog.debug("set to " + "m_bDrawingPercentageStates" + ": " + false);
                ShtCoreUtil.drawingPercentageStates = false;
                ShtCoreUtil.setDrawingCopyPercentage(false);
                break;
            case 3:
                DebugLog.debug("set to " + "m_bDrawingPercentageStates" + ": " + false);
                ShtCoreUtil.drawingPercentageStates = false;
                ShtCoreUtil.setDrawingCopyPercentage(false);
                break;
        }
    }
}
