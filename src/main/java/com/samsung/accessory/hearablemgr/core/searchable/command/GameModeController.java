/*
 * Applies a gaming-mode toggle: doAction writes the boolean into the shared deviceInfo, records
 * its status for analytics, sends a ModeMessage whose payload is 1 for on and 0 for off, then
 * reports code 1002 to the listener. getData returns the cached flag without contacting the
 * device.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.hearablemgr.Application;
import app.settings.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import app.syvelor.CoreService;
import app.device.ModeMessage;

import android.util.Log;

/**
 * Toggles the gaming mode. setOnUIUpdate must be called before doAction.
 */
public class GameModeController implements Controller {
    private static final String TAG = "Berry_GameModeController";

    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object checked, int index) {
        // Unlike the other controllers, this cast sits outside the try, so a null or non-Boolean
        // value propagates to the caller and the listener is not notified.
        boolean checkedChanged = (boolean) checked;
        SearchLog.d("Berry_GameModeController", "doAction()");
        SearchLog.d("Berry_GameModeController", "checked : " + checked);
        SearchLog.d("Berry_GameModeController", "index : " + index);

        try {
            CoreService coreService = Application.getCoreService();
            EarBudsInfo ebInfo = coreService.deviceInfo;

            // Stored first, so the status string and payload below derive from it; if sending
            // fails the cache still holds the new value.
            ebInfo.gamingModeOn = checkedChanged;
            SamsungAnalyticsUtil.setStatusString("2339",
                    ebInfo.gamingModeOn ? "1" : "0");
            coreService.sendSppMessage(new ModeMessage(
                    (byte) -123,
                    ebInfo.gamingModeOn ? (byte) 1
                            : (byte) 0));
        } catch (Throwable th) {
            Log.e(TAG, "doAction() : Exception : " + th);
        }

        uiUpdateListener.onUIUpdate(1002,
                index,
                true);
    }

    @Override
    public Object getData(Object data) {
        SearchLog.d(TAG, "getData()");

        return Application.getCoreService().deviceInfo.gamingModeOn;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d(TAG, "setOnUIUpdate()");
        uiUpdateListener = listener;
    }
}
