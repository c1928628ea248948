/*
 * Turns touch controls back on by setting the shared touchControls flag to true and sending
 * MsgLockTouchpad(true), then logs the JSON reply and passes it to the callback.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.message.MsgLockTouchpad;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import android.util.Log;

/**
 * Re-enables touch controls for a Welnetix request. If touchControls is already true, the reply is a
 * failure with already_on_touch_controls.
 */
public class WelnetixUnLockTouchpad {

    public void executeAction(ResponseCallback callback) {
        JsonObject jsonObject = new JsonObject();

        if (Application.getCoreService().getEarBudsInfo().touchControls) {
            jsonObject.addProperty("result", "failure");
            jsonObject.addProperty("more_info", "already_on_touch_controls");
        } else {
            // The flag is set before the message goes out, and the message carries the same true
            // value as the new flag.
            Application.getCoreService().getEarBudsInfo().touchControls = true;
            Application.getCoreService().sendSppMessage(new MsgLockTouchpad(true));

            jsonObject.addProperty("result", "success");
        }

        Log.d("Berry_WelnetixUnLockTouchpad", jsonObject.toString());
        callback.onComplete(jsonObject.toString());
    }
}
