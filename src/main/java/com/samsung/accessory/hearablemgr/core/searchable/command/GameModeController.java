package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfoMain;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSimple;

import android.util.Log;
/**
 * Toggles adjustSoundSync. setOnUIUpdate must be called before doAction.
 */
public class GameModeController implements Controller {
    private static final String TAG = "Berry_GameModeController";

    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object checked, int index) {
        // This cast is outside the try, so a non-Boolean value throws to the caller and the
        // listener is not notified.
        boolean checkedChanged = (boolean) checked;
        SearchLog.d("Berry_GameModeController", "doAction()");
        SearchLog.d("Berry_GameModeController", "checked : " + checked);
        SearchLog.d("Berry_GameModeController", "index : " + index);

        try {
            CoreService coreService = Application.getCoreService();
            EarBudsInfoMain ebInfo = coreService.getEarBudsInfo();

            // Set first, because the analytics status and the payload byte (1 or 0) both read it
            // back.
            ebInfo.adjustSoundSync = checkedChanged;
            SamsungAnalyticsUtil.setStatusString("2339",
                    ebInfo.adjustSoundSync ? "1" : "0");
            coreService.sendSppMessage(new MsgSimple(
                    (byte) -123,
                    ebInfo.adjustSoundSync ? (byte) 1
                            : (byte) 0));
        } catch (Throwable th) {
            Log.e(TAG, "doAction() : Exception : " + th);
        }

        // Reached on success and after a caught exception.
        uiUpdateListener.onUIUpdate(1002,
                index,
                true);
    }

    @Override
    public Object getData(Object data) {
        SearchLog.d(TAG, "getData()");

        return Application.getCoreService().getEarBudsInfo().adjustSoundSync;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d(TAG, "setOnUIUpdate()");
        uiUpdateListener = listener;
    }
}
