/*
 * Receives string responses from asynchronous requests and acts according to type. Type 0 stores
 * in AppLogger.fmeServiceReady whether the FME service reported itself ready. Types 1 and up only
 * log an error from the associate-alert request.
 */
package app.home.handlers;

import app.cache.AppLogger;

import android.util.Log;

import logging.Logger2;
import com.samsung.accessory.hearablemgr.common.util.ResponseCallback;

public final class FmeResponseHandler extends ResponseCallback {
    public final int type;

    public FmeResponseHandler(int type) {
        this.type = type;
    }

    // error is null on success; the response is then held in result
    @Override
    public final void onResponse(String error) {
        switch (this.type) {
            case 0:
                if (error == null) {
                    String result = (String) this.result;
                    Logger2.log("Berry_SmartThingsUtil", "getFmeServiceReady().onResponse() : result=" + result);
                    // equalsIgnoreCase accepts "true" in any letter case. Any other text, or a
                    // null result, sets the flag to false.
                    AppLogger.fmeServiceReady = "true".equalsIgnoreCase(result);
                    return;
                }
                Logger2.log("Berry_SmartThingsUtil", "getFmeServiceReady().onResponse() : ".concat(error));
                // An error forces the flag to false, so a failed query never leaves an earlier
                // true in place.
                AppLogger.fmeServiceReady = false;
                return;
            case 1:
                if (error != null) {
                    Log.e("Berry_HomeActivity", "showAssociateAlert() : Error : ".concat(error));
                    return;
                }
                // Success needs no action for the alert requests.
                return;
            default:
                if (error != null) {
                    Log.e("Berry_HomeOneUI8xActivity", "showAssociateAlert() : Error : ".concat(error));
                    return;
                }
                return;
        }
    }
}
