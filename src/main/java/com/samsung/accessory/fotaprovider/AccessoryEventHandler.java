/*
 * Relays accessory events to the app's stores. An update result passes a device check, then goes
 * to the accessory state handler, then the accessory database, and is finally reported through
 * XDMSecReceiverApiCall. Auto-update settings are read and written through FotaProviderState. A
 * single eagerly created instance is shared through getInstance.
 */
package com.samsung.accessory.fotaprovider;

import com.welveza.XDMSecReceiverApiCall;
import com.welveza.db.file.AccessoryInfoAdapter;
import com.samsung.accessory.fotaprovider.controller.AccessoryUtil;
import app.fotainfo.InitResult;
import com.samsung.android.fotaprovider.appstate.FotaProviderState;
import com.samsung.android.fotaprovider.util.OperatorUtil;

public final class AccessoryEventHandler {
    private static final AccessoryEventHandler instance = new AccessoryEventHandler();

    private AccessoryEventHandler() {
    }

    public static AccessoryEventHandler getInstance() {
        return instance;
    }

    /**
     * Returns without touching any state when AccessoryUtil.isDifferentDevice is true for the
     * given info. Otherwise it sets the state, updates the DB and sends the report, in that order.
     */
    public void reportUpdateResult(InitResult consumerInfo, boolean success) {
        if (AccessoryUtil.isDifferentDevice(consumerInfo)) {
            return;
        }

        AccessoryController.getInstance().getAccessoryStateHandler().setStateForReportUpdateResult(consumerInfo);
        new AccessoryInfoAdapter().updateAccessoryDB(consumerInfo.getAccessoryInfo());
        // True maps to 200 and false to -1, sent together with the UPDATE_TO_REPORTING state
        // value.
        XDMSecReceiverApiCall.getInstance().xdmUpdateResults(success ? 200 : -1, AccessoryState.UPDATE_TO_REPORTING.getValue());
    }

    public void setAutoUpdateState(AutoUpdateState autoUpdateState) {
        FotaProviderState.setAutoUpdate(autoUpdateState);
    }

    public AutoUpdateState getAutoUpdateState() {
        return FotaProviderState.getAutoUpdateState();
    }

    public boolean isAutoUpdate() {
        // WIFI_ONLY and WIFI_AND_MOBILE both count as auto update, so only NEVER gives false.
        return FotaProviderState.getAutoUpdateState() != AutoUpdateState.NEVER;
    }

    /**
     * Check whether the warning message for data charge should be displayed.
     */
    public static boolean needsDataChargeWarningInMenu() {
        // True only when AccessoryUtil.existsModem is false and OperatorUtil.isKooConsumer is
        // true.
        return !AccessoryUtil.existsModem() && OperatorUtil.isKooConsumer();
    }
}
