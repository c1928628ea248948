/*
 * Keeps no state: getData always returns true, and doAction changes no setting but passes the
 * listener the inverse of the checked value.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

public class TouchController implements Controller{
    private static final String TAG = "Berry_TouchController";
    private OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void doAction(Object isChecked, int viewPosition) {
        boolean checked = (boolean) isChecked;
        SearchLog.d(TAG, "doAction()");
        // For example, checked true is reported as false, and false as true.
        uiUpdateListener.onUIUpdate(1002, viewPosition, !checked);
    }

    @Override
    public Object getData(Object data) {
        SearchLog.d(TAG, "getData()");
        return true;
    }

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d(TAG, "setOnUIUpdate()");
        uiUpdateListener = listener;
    }
}
