/*
 * Turns on one feature named by the "galaxyBudsFeatureName" parameter: AmbientSound, Anc,
 * GamingMode or Aom. AmbientSound and Anc go through NoiseControlUtil.setNoiseControl, whose
 * boolean result decides between success and a wearing-related failure. GamingMode and Aom check
 * support and current state, then send an SPP message, set the matching EarBudsInfo flag, record
 * analytics and send a permission broadcast. Unsupported or unknown names get an available_feature
 * list. Each request builds one JsonObject that is logged and passed to the callback once.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.gamemode.GameModeManager;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSimple;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import android.util.Log;

public class WelnetixTurnOnFeature {

    public void executeAction(Bundle parameters, ResponseCallback callback) {
        JsonObject jsonObject = new JsonObject();
        String feature_list = null;

        // Only the first value under galaxyBudsFeatureName is kept; a missing params map leaves it
        // null.
        HashMap<String, List<String>> paramsMap = (HashMap<String, List<String>>) parameters.getSerializable("params");
        if(paramsMap != null){
            for(String key : paramsMap.keySet()) {
                Log.d("Berry_WelnetixTurnOnFeature", "key : " + key.toString() + " value : " + paramsMap.get(key).get(0));
                if(key.equals("galaxyBudsFeatureName"))
                    feature_list = paramsMap.get(key).get(0);
            }
        }else {
            Log.e("Berry_WelnetixTurnOnFeature", "paramsMap == null");
        }

        // A request without galaxyBudsFeatureName is answered as an unrecognised feature. This
        // also keeps the string switch below from receiving null, which would throw.
        if (feature_list == null)
            feature_list = "";

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();

        switch (feature_list) {
            case "AmbientSound":
            case "Anc":
                // Because && binds tighter than ||, this reads as (Anc and already 1) or
                // (AmbientSound and already 2). Turning on Anc while noiseControls is 2 passes
                // this check and goes on to switch the mode.
                if (feature_list.equals("Anc") && earBudsInfo.noiseControls == 1
                        || (feature_list.equals("AmbientSound") && earBudsInfo.noiseControls == 2)) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("galaxyBudsFeatureName", feature_list);
                    jsonObject.addProperty("more_info", "already_on");
                    break;
                }

                // The requested mode is passed as 1 for Anc and 2 for AmbientSound, the same
                // values checked above; this method does not write noiseControls itself.
                boolean isChanged = NoiseControlUtil.setNoiseControl(feature_list.equals("Anc") ? 1 : 2);
                if (isChanged) {
                    jsonObject.addProperty("result", "success");
                    jsonObject.addProperty("galaxyBudsFeatureName", feature_list);
                } else {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("galaxyBudsFeatureName", feature_list);
                    // The earbud flag for the requested mode picks the reason. For Anc,
                    // ancWithOneEarbud true gives not_wearing and false gives not_both_wearing;
                    // AmbientSound uses noiseControlsWithOneEarbud the same way.
                    jsonObject.addProperty("more_info", (feature_list.equals("Anc")
                            ? earBudsInfo.ancWithOneEarbud : earBudsInfo.noiseControlsWithOneEarbud)
                            ? "not_wearing" : "not_both_wearing");
                }
                break;

            case "GamingMode":
                // Unsupported GamingMode is answered with the other features, and Aom is included
                // only when AOM is supported.
                if (!GameModeManager.isSupportDevice()) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("more_info", "not_supported");
                    JsonArray featureList = new JsonArray();
                    featureList.add("AmbientSound");
                    featureList.add("Anc");
                    if (Application.getAomManager().isSupportAOM())
                        featureList.add("Aom");

                    jsonObject.add("available_feature", featureList);
                    break;
                }

                if (earBudsInfo.adjustSoundSync) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("galaxyBudsFeatureName", feature_list);
                    jsonObject.addProperty("more_info", "already_on");
                    break;
                }

                // Message id -123 with payload 1 goes with adjustSoundSync true, and analytics key
                // 2339 receives "1", mirroring the turn-off handler's payload 0 and "0".
                Application.getCoreService().sendSppMessage(new MsgSimple((byte) -123, (byte) 0x01));
                earBudsInfo.adjustSoundSync = true;
                SamsungAnalyticsUtil.setStatusString("2339", "1");

                jsonObject.addProperty("result", "success");
                jsonObject.addProperty("galaxyBudsFeatureName", feature_list);

                // The gaming mode broadcast follows the state change and the reply fields.
                Util.sendPermissionBroadcast(Application.getContext(),
                        new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED"));
                break;

            case "Aom":
                if (!Application.getAomManager().isSupportAOM()) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("more_info", "not_supported");
                    JsonArray featureList = new JsonArray();
                    featureList.add("AmbientSound");
                    featureList.add("Anc");

                    if (GameModeManager.isSupportDevice())
                        featureList.add("GamingMode");
                    jsonObject.add("available_feature", featureList);
                    break;
                }

                // When the feature is already on, nothing is sent, and no analytics or broadcast
                // happen.
                if (earBudsInfo.voiceWakeUp) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("galaxyBudsFeatureName", feature_list);
                    jsonObject.addProperty("more_info", "already_on");
                    break;
                }

                // Message id -105 with payload 1 goes with voiceWakeUp true; analytics key 2701
                // reads the field after it is set and records 1.
                Application.getCoreService().sendSppMessage(new MsgSimple((byte) -105, (byte) 0x01));
                earBudsInfo.voiceWakeUp = true;
                SamsungAnalyticsUtil.setStatusInt("2701", earBudsInfo.voiceWakeUp ? 1 : 0);

                jsonObject.addProperty("result", "success");
                jsonObject.addProperty("galaxyBudsFeatureName", feature_list);

                Util.sendPermissionBroadcast(Application.getContext(),
                        new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED"));
                break;

            // Any other name lands here, including the empty string used for a missing parameter.
            // AmbientSound and Anc are always offered, while Aom and GamingMode are offered only
            // when supported.
            default:
                jsonObject.addProperty("result", "failure");
                jsonObject.addProperty("more_info", "not_supported");
                JsonArray featureList = new JsonArray();
                featureList.add("AmbientSound");
                featureList.add("Anc");
                if (Application.getAomManager().isSupportAOM())
                    featureList.add("Aom");
                if (GameModeManager.isSupportDevice())
                    featureList.add("GamingMode");
                jsonObject.add("available_feature", featureList);
                break;
        }

        // Every case ends in break, so the callback is reached once per request.
        Log.d("Berry_WelnetixTurnOnFeature", jsonObject.toString());
        callback.onComplete(jsonObject.toString());
    }
}
