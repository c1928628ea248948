/*
 * Sets the earbuds' ambient sound level from the "ambientVolumeLevel" request parameter, but only
 * while noiseControls is 2, the value the turn-on and turn-off handlers pair with AmbientSound.
 * The requested 1-based level is shifted to the 0-based earbud scale and checked against 0..2 and
 * against the current ambientSoundLevel. Only a real change updates the shared EarBudsInfo, sends
 * MsgAmbientSoundLevel and records analytics. Each outcome is written into one JsonObject, which
 * is logged and passed to the callback.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.service.message.MsgAmbientSoundLevel;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import android.util.Log;

/**
 * Handles the Welnetix request to set the ambient sound level and answers through the callback as a
 * JSON object with "result" and, on failure, "more_info".
 */
public class WelnetixSetAmbientVolumeLevel {

    public void executeAction(Bundle parameters, ResponseCallback callback) {
        JsonObject jsonObject = new JsonObject();

        String ambientVolumeLevel = null;

        // Each key maps to a list of strings, and only the first element is read; a missing params
        // map leaves ambientVolumeLevel null.
        HashMap<String, List<String>> paramsMap = (HashMap<String, List<String>>) parameters.getSerializable("params");
        if(paramsMap != null){
            for(String key : paramsMap.keySet()) {
                Log.d("Berry_WelnetixSetAmbientVolumeLevel", "key : " + key.toString() + " value : " + paramsMap.get(key).get(0));
                if(key.equals("ambientVolumeLevel")) {
                    ambientVolumeLevel = paramsMap.get(key).get(0);
                }
            }
        }else {
            Log.e("Berry_WelnetixSetAmbientVolumeLevel", "paramsMap == null");
        }

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();

        // This check runs before the level is looked at, so with noiseControls at anything but 2,
        // such as 0 or 1, even "none" or "7" is answered already_off and the method returns here.
        if (earBudsInfo.noiseControls != 2) {
            jsonObject.addProperty("result", "failure");
            jsonObject.addProperty("more_info", "already_off");
            Log.d("Berry_WelnetixSetAmbientVolumeLevel", jsonObject.toString());
            callback.onComplete(jsonObject.toString());
            return;
        }

        try {
            // When no ambientVolumeLevel was passed, no branch adds anything and the callback
            // receives the empty object "{}".
            if (ambientVolumeLevel != null) {
                // "none" means Welnetix passed no value. max_level 3 is the top of the 1-based range
                // the user may ask for.
                if (ambientVolumeLevel.equals("none")) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("more_info", "empty_value");
                    jsonObject.addProperty("max_level", 3);
                } else {
                    // Welnetix levels are 1-based, the earbuds use 0-based levels
                    int getAmbientVolumeLevel = Integer.parseInt(ambientVolumeLevel) - 1;

                    // Only Welnetix levels 1..3 are accepted, for example "3" becomes 2 here. "0" or
                    // "4" fall through to invalid_value.
                    if (getAmbientVolumeLevel >= 0 && getAmbientVolumeLevel <= 2) {
                        // Current level 0 with request "1" gives already_min, current 2 with "3"
                        // gives already_max, and current 1 with "2" gives already_set, so
                        // already_set only covers level 1.
                        if (earBudsInfo.ambientSoundLevel == 0 && getAmbientVolumeLevel == 0) {
                            jsonObject.addProperty("result", "failure");
                            jsonObject.addProperty("more_info", "already_min");
                        } else if (earBudsInfo.ambientSoundLevel == 2 && getAmbientVolumeLevel == 2) {
                            jsonObject.addProperty("result", "failure");
                            jsonObject.addProperty("more_info", "already_max");
                        } else if (earBudsInfo.ambientSoundLevel == getAmbientVolumeLevel) {
                            jsonObject.addProperty("result", "failure");
                            jsonObject.addProperty("more_info", "already_set");
                        } else {
                            // The shared state is written before the message is sent, and the
                            // analytics call below reads this new value.
                            earBudsInfo.ambientSoundLevel = getAmbientVolumeLevel;

                            Application.getCoreService().sendSppMessage(new MsgAmbientSoundLevel((byte) getAmbientVolumeLevel));

                            jsonObject.addProperty("result", "success");

                            // Analytics records the 0-based level that was sent, not the level
                            // Welnetix asked for.
                            SamsungAnalyticsUtil.setStatusInt("2380", earBudsInfo.ambientSoundLevel);
                        }
                    } else {
                        jsonObject.addProperty("result", "failure");
                        jsonObject.addProperty("more_info", "invalid_value");
                        jsonObject.addProperty("max_level", 3);
                    }
                }
            }

            Log.d("Berry_WelnetixSetAmbientVolumeLevel", jsonObject.toString());
            callback.onComplete(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
