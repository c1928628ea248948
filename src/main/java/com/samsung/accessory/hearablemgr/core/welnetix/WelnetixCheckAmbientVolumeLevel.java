/*
 * Reports the current ambient sound level as a one-based string while ambient sound mode
 * (noiseControls 2) is on, and otherwise returns failure with already_off.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import android.util.Log;

public class WelnetixCheckAmbientVolumeLevel {
    public void executeAction(ResponseCallback callback) {
        JsonObject outputs = new JsonObject();

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
        if(earBudsInfo.noiseControls == 2) {
            outputs.addProperty("result", "success");
            // The stored level is zero-based, so a stored 0 is reported as "1" and the stored
            // maximum of 2 as "3".
            outputs.addProperty("ambientLevel", Integer.toString(earBudsInfo.ambientSoundLevel + 1));
        } else {
            outputs.addProperty("result", "failure");
            outputs.addProperty("more_info", "already_off");
        }

        Log.d("Berry_WelnetixCheckAmbientVolumeLevel", outputs.toString());
        callback.onComplete(outputs.toString());
    }
}
