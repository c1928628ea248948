/*
 * Turns off the earbuds' touch controls from a voice command by clearing the cached touchControls
 * flag and sending a lock message. It reports a JSON result to the callback.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.message.MsgLockTouchpad;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import android.util.Log;

public class WelnetixLockTouchpad {
    public void executeAction(ResponseCallback callback) {
        JsonObject outputs = new JsonObject();

        // If touch controls are already off, nothing is sent and the reply is failure with
        // already_off_touch_controls.
        if(!Application.getCoreService().getEarBudsInfo().touchControls) {
            outputs.addProperty("result", "failure");
            outputs.addProperty("more_info", "already_off_touch_controls");
        } else {
            // The cache is cleared before sending, and the false passed to MsgLockTouchpad matches
            // the new touchControls value.
            Application.getCoreService().getEarBudsInfo().touchControls = false;
            Application.getCoreService().sendSppMessage(new MsgLockTouchpad(false));

            outputs.addProperty("result", "success");
        }

        Log.d("Berry_WelnetixLockTouchpad", outputs.toString());
        callback.onComplete(outputs.toString());
    }
}
