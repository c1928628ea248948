// Stand-in for the update engine's accessory state handler (the software update service is not rebuilt).
package com.samsung.accessory.fotaprovider;

import app.fotainfo.InitResult;

/** Moves the update state of an accessory's report. */
public final class AccessoryStateHandler {
    /** The update's result now has to be reported. */
    public void setStateForReportUpdateResult(InitResult info) {
        info.getAccessoryInfo().updateState = AccessoryState.UPDATE_TO_REPORTING.getValue();
    }
}
