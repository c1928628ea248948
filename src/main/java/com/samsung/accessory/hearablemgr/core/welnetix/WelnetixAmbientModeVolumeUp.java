/*
 * Mirrors the volume-down action by raising ambientSoundLevel one step in the shared EarBudsInfo
 * while ambient sound mode (noiseControls 2) is on. It sends the new level to the earbuds and
 * answers the callback with a JSON result.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.service.message.MsgAmbientSoundLevel;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import android.util.Log;

public class WelnetixAmbientModeVolumeUp {
    public void executeAction(ResponseCallback callback) {
        JsonObject outputs = new JsonObject();

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
        if(earBudsInfo.noiseControls == 2) {
            // 2 is the ceiling here, so levels run from 0 to 2; at 2 the request fails with
            // already_max and nothing is sent.
            if(earBudsInfo.ambientSoundLevel == 2) {
                outputs.addProperty("result", "failure");
                outputs.addProperty("more_info", "already_max");
            } else {
                int nextAmbientLevel = earBudsInfo.ambientSoundLevel + 1;
                // The clamp matters only if the stored level is already above 2; for example 5
                // becomes 6 and is cut to 2, while 1 simply becomes 2.
                if (nextAmbientLevel > 2) {
                    nextAmbientLevel = 2;
                }
                earBudsInfo.ambientSoundLevel = nextAmbientLevel;
                Application.getCoreService().sendSppMessage(new MsgAmbientSoundLevel((byte) nextAmbientLevel));
                outputs.addProperty("result", "success");
                // Analytics receives the level just stored, which is the same value sent in the
                // message.
                SamsungAnalyticsUtil.setStatusInt("2380", earBudsInfo.ambientSoundLevel);
            }
        } else {
            outputs.addProperty("result", "failure");
            outputs.addProperty("more_info", "already_off");
        }

        Log.d("Berry_WelnetixAmbientModeVolumeUp", outputs.toString());
        callback.onComplete(outputs.toString());
    }
}
