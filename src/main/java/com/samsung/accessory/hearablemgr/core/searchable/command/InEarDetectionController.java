/*
 * Toggles the in-ear detection flag in the core service's device info from a search row. doAction
 * writes the checked value there, and getData reads the same field back, so both work on one
 * shared state. setOnUIUpdate must be called before doAction.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

public class InEarDetectionController implements Controller{
    private static final String TAG = "Berry_InEarDetectionController";
    private OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object isChecked, int viewPosition) {
        // Unboxes the argument: a non-Boolean value throws ClassCastException, and null throws
        // NullPointerException.
        boolean checked = (boolean) isChecked;
        SearchLog.d(TAG, "doAction()");
        SearchLog.d(TAG, "checked : " + isChecked);
        SearchLog.d(TAG, "index : " + viewPosition);

        Application.getCoreService().deviceInfo.inEarDetectionOn = checked;

        uiUpdateListener.onUIUpdate(1002, viewPosition, true);
    }

    @Override
    public Object getData(Object data) {
        SearchLog.d(TAG, "getData()");
        return Application.getCoreService().deviceInfo.inEarDetectionOn;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d(TAG, "setOnUIUpdate()");
        uiUpdateListener = listener;
    }
}
