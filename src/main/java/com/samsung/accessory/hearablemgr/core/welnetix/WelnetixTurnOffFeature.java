/*
 * Turns off one feature named by the "galaxyBudsFeatureName" parameter: AmbientSound, Anc,
 * GamingMode or Aom. Each case first checks device support, then whether the feature is already
 * off. Only then does it send an SPP message and reset the matching EarBudsInfo field, and for
 * GamingMode and Aom it also records analytics and sends a permission broadcast. Unsupported or
 * unknown names are answered with an available_feature list built from the same support checks.
 * Every path ends in one JsonObject that is logged and passed to the callback once.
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
import com.samsung.accessory.hearablemgr.core.service.message.MsgNoiseControls;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSimple;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import android.util.Log;

public class WelnetixTurnOffFeature {

    public void executeAction(Bundle parameters, ResponseCallback callback) {
        JsonObject jsonObject = new JsonObject();
        String feature_list = null;

        // Every key's first value is logged, but only galaxyBudsFeatureName is kept; with no
        // params map the name stays null.
        HashMap<String, List<String>> paramsMap = (HashMap<String, List<String>>) parameters.getSerializable("params");
        if(paramsMap != null){
            for(String key : paramsMap.keySet()) {
                Log.d("Berry_WelnetixTurnOffFeature", "key : " + key.toString() + " value : " + paramsMap.get(key).get(0));
                if(key.equals("galaxyBudsFeatureName"))
                    feature_list = paramsMap.get(key).get(0);
            }
        }else {
            Log.e("Berry_WelnetixTurnOffFeature", "paramsMap == null");
        }

        // A request without galaxyBudsFeatureName is answered as an unrecognised feature. This
        // also keeps the string switch below from receiving null, which would throw.
        if (feature_list == null)
            feature_list = "";

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();

        switch (feature_list) {
            case "AmbientSound":
            case "Anc":
                // The requested mode is not the active one, so there is nothing to turn off
                if (feature_list.equals("Anc") && earBudsInfo.noiseControls != 1
                        || (feature_list.equals("AmbientSound") && earBudsInfo.noiseControls != 2)) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("galaxyBudsFeatureName", feature_list);
                    jsonObject.addProperty("more_info", "already_off");
                    break;
                }

                // Both features are turned off the same way, with noise control value 0, and the
                // success reply names "Off" rather than the feature that was asked for.
                Application.getCoreService().sendSppMessage(new MsgNoiseControls((byte) 0));
                earBudsInfo.noiseControls = 0;

                jsonObject.addProperty("result", "success");
                jsonObject.addProperty("galaxyBudsFeatureName", "Off");
                break;

            case "GamingMode":
                // This list never offers GamingMode, since GamingMode is the unsupported feature
                // here; Aom is added only when AOM is supported.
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

                if (!earBudsInfo.adjustSoundSync) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("galaxyBudsFeatureName", feature_list);
                    jsonObject.addProperty("more_info", "already_off");
                    break;
                }

                // Message id -123 with payload 0 goes with adjustSoundSync false, and analytics
                // key 2339 receives "0"; the turn-on handler sends payload 1 and "1".
                Application.getCoreService().sendSppMessage(new MsgSimple((byte) -123, (byte) 0x00));
                earBudsInfo.adjustSoundSync = false;
                SamsungAnalyticsUtil.setStatusString("2339", "0");

                jsonObject.addProperty("result", "success");
                jsonObject.addProperty("galaxyBudsFeatureName", feature_list);


                // The gaming mode broadcast is sent only after the flag is cleared and the reply
                // fields are set.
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

                if (!earBudsInfo.voiceWakeUp) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("galaxyBudsFeatureName", feature_list);
                    jsonObject.addProperty("more_info", "already_off");
                    break;
                }

                // Message id -105 with payload 0 goes with voiceWakeUp false. The analytics call
                // reads the field after it is cleared, so key 2701 records 0.
                Application.getCoreService().sendSppMessage(new MsgSimple((byte) -105, (byte) 0x00));
                earBudsInfo.voiceWakeUp = false;
                SamsungAnalyticsUtil.setStatusInt("2701", earBudsInfo.voiceWakeUp ? 1 : 0);
                // The Welnetix mic setting follows voiceWakeUp, which is false here.
                Application.getAomManager().setWelnetixMic(earBudsInfo.voiceWakeUp);

                jsonObject.addProperty("result", "success");
                jsonObject.addProperty("galaxyBudsFeatureName", feature_list);

                Util.sendPermissionBroadcast(Application.getContext(),
                        new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED"));
                break;

            // Reached for any other name, including the empty string used when the parameter was
            // missing. AmbientSound and Anc are always listed, while Aom and GamingMode are listed
            // only when their support checks pass.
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

        // Each case ends in break, so every request reaches this single reply.
        Log.d("Berry_WelnetixTurnOffFeature", jsonObject.toString());
        callback.onComplete(jsonObject.toString());
    }
}
