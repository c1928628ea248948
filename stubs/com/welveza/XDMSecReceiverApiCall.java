// Stand-in for the update engine's report call (the software update service is not rebuilt).
package com.welveza;

import app.report.FotaRuntime;

/** Hands an update's result to the app's report runtime. */
public final class XDMSecReceiverApiCall {
    private static final XDMSecReceiverApiCall instance = new XDMSecReceiverApiCall();

    private XDMSecReceiverApiCall() {
    }

    public static XDMSecReceiverApiCall getInstance() {
        return instance;
    }

    /** result 200 success, -1 failure; the state is already stored with the report. */
    public void xdmUpdateResults(int result, int state) {
        FotaRuntime.startReport(result);
    }
}
