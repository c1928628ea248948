/*
 * Toggles single-earbud noise control: doAction caches the value in deviceInfo, sends a
 * ModeMessage with payload 1 or 0, broadcasts an update intent through
 * Util.sendPermissionBroadcast, then notifies the UI listener.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import app.device.ModeMessage;

import android.util.Log;

public class NoiseControlsWithOneEarbudController implements Controller {
    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object checked, int index) {
        SearchLog.d("NoiseControlsWithOneEarbudController", "doAction() value : " + checked + ", index : " + index);
        try {
            boolean checkedChanged = (boolean) checked;
            // Set before sending so getData, which only reads this field, returns the requested
            // state right away.
            Application.getCoreService().deviceInfo.oneEarbudNoiseControl = checkedChanged;

            Application.getCoreService().sendSppMessage(new ModeMessage((byte) 111, checkedChanged ? (byte) 1 : (byte) 0));
            // Runs only after sendSppMessage returns normally; a thrown exception skips the
            // broadcast but not the listener call below.
            Util.sendPermissionBroadcast(Application.getContext(),
                    new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED"));
        } catch (Throwable th) {
            Log.e("NoiseControlsWithOneEarbudController", "doAction() : Exception : " + th);
        }
        // Reports code 1002 with isChecked true, whatever value was applied.
        uiUpdateListener.onUIUpdate(1002,
                index,
                true);
    }

    @Override
    public Object getData(Object data) {
        SearchLog.d("NoiseControlsWithOneEarbudController", "getData() : " +
                Application.getCoreService().deviceInfo.oneEarbudNoiseControl);

        return Application.getCoreService().deviceInfo.oneEarbudNoiseControl;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d("NoiseControlsWithOneEarbudController", "setOnUIUpdate()");
        uiUpdateListener = listener;
    }
}
