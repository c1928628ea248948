/*
 * Switches the double-tap-side option: doAction stores the boolean in the shared deviceInfo, sends
 * a ModeMessage with a 1 or 0 payload, records analytics, then notifies the listener; getData
 * returns the stored flag.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import app.device.ModeMessage;

import android.util.Log;

public class DoubleTapSideController implements Controller {
    /**
     * Set by setOnUIUpdate; doAction calls it unconditionally after the try block, even when the
     * action failed.
     */
    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object checked, int index) {
        SearchLog.d("Berry_TouchController", "doAction() value : " + checked + ", index : " + index);
        try {
            boolean checkedChanged = (boolean) checked;
            // Cached before sending, so getData reports the new value even if sendSppMessage
            // throws.
            Application.getCoreService().deviceInfo.doubleTapSideOn = checkedChanged;

            Application.getCoreService().sendSppMessage(new ModeMessage((byte) -107,
                    (byte) (checkedChanged ? 1 : 0)));

            // Both analytics calls read the flag just stored: enabling gives event value "b" and
            // status "1", disabling gives "a" and "0".
            SamsungAnalyticsUtil.sendEvent("2348", "264", Application.getCoreService().deviceInfo.doubleTapSideOn ? "b" : "a");
            SamsungAnalyticsUtil.setStatusString("2349", Application.getCoreService().deviceInfo.doubleTapSideOn ? "1" : "0");
        } catch (Throwable th) {
            Log.e("Berry_TouchController", "doAction() : Exception : " + th);
        }
        uiUpdateListener.onUIUpdate(1002,
                index,
                true);
    }

    @Override
    public Object getData(Object data) {
        SearchLog.d("Berry_TouchController", "getData() : " +
                Application.getCoreService().deviceInfo.doubleTapSideOn);

        return Application.getCoreService().deviceInfo.doubleTapSideOn;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d("Berry_TouchController", "setOnUIUpdate()");
        uiUpdateListener = listener;
    }
}
