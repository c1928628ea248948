/*
 * Handles a voice action that lowers the earbuds' ambient sound level by one step. It reads the
 * shared EarBudsInfo from the core service, writes the new level back into it, sends that level to
 * the earbuds and reports the outcome as a JSON string to the callback.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.service.message.MsgAmbientSoundLevel;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import android.util.Log;

/**
 * Lowers the ambient sound level by one step, only while noiseControls is 2, the value
 * WelnetixChangeNoiseControl maps to "AmbientSound".
 */
public class WelnetixAmbientModeVolumeDown {
    public void executeAction(ResponseCallback callback) {
        JsonObject outputs = new JsonObject();

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
        // Any other noise control value ends in failure with already_off, and nothing is changed
        // or sent.
        if(earBudsInfo.noiseControls == 2) {
            // Level 0 is the floor, so at 0 the request fails with already_min and no message is
            // sent.
            if(earBudsInfo.ambientSoundLevel == 0) {
                outputs.addProperty("result", "failure");
                outputs.addProperty("more_info", "already_min");
            } else {
                int prevAmbientLevel = earBudsInfo.ambientSoundLevel - 1;
                // This branch runs only when the level is not 0, so the clamp matters only for a
                // negative stored level; for example -2 gives -3, which becomes 0.
                if (prevAmbientLevel < 0) {
                    prevAmbientLevel = 0;
                }
                // The cached level is updated before the message is sent, so later reads of
                // EarBudsInfo see the new value; a stored 2 sends byte 1.
                earBudsInfo.ambientSoundLevel = prevAmbientLevel;
                Application.getCoreService().sendSppMessage(new MsgAmbientSoundLevel((byte) prevAmbientLevel));
                outputs.addProperty("result", "success");
                SamsungAnalyticsUtil.setStatusInt("2380", earBudsInfo.ambientSoundLevel);
            }
        } else {
            outputs.addProperty("result", "failure");
            outputs.addProperty("more_info", "already_off");
        }

        // Every path ends here, so the callback is completed once with the same JSON that is
        // logged.
        Log.d("Berry_WelnetixAmbientModeVolumeDown", outputs.toString());
        callback.onComplete(outputs.toString());
    }
}
