/*
 * Toggles touch controls: doAction stores the boolean in deviceInfo and sends a
 * TouchpadLockCommand built from the same value, then tells the listener to refresh; getData
 * returns the stored flag, and setOnUIUpdate must run before doAction since the listener is called
 * without a check.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import app.device.TouchpadLockCommand;

import android.util.Log;

public class TouchControlController implements Controller {
    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object checked, int index) {
        SearchLog.d("Berry_TouchControlController", "doAction() value : " + checked + ", index : " + index);
        try {
            boolean checkedChanged = (boolean) checked;
            // Updated before the command is sent, so a failed send leaves the cache holding the
            // new value.
            Application.getCoreService().deviceInfo.touchControlsOn = checkedChanged;

            Application.getCoreService().sendSppMessage(new TouchpadLockCommand(checkedChanged));
        } catch (Throwable th) {
            Log.e("Berry_TouchControlController", "doAction() : Exception : " + th);
        }
        // Reached on both success and caught failure.
        uiUpdateListener.onUIUpdate(1002,
                index,
                true);

    }

    @Override
    public Object getData(Object data) {
        SearchLog.d("Berry_TouchControlController", "getData() : " +
                Application.getCoreService().deviceInfo.touchControlsOn);

        return Application.getCoreService().deviceInfo.touchControlsOn;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d("Berry_TouchControlController", "setOnUIUpdate()");
        uiUpdateListener = listener;
    }
}
