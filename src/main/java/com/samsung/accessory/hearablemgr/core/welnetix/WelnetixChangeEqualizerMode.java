/*
 * Sets the earbuds' equalizer preset from a voice command parameter. The equalizerMode value is
 * taken from the serialized params map in the Bundle and mapped to a numeric type from 0 to 5.
 * That type is compared with the cached equalizerType in EarBudsInfoMain. Only on a real change is
 * it sent to the earbuds, stored, recorded in analytics and broadcast. Every path hands a JSON
 * result to the callback.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.EarBudsInfoMain;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetEqualizerType;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import android.util.Log;

public class WelnetixChangeEqualizerMode {
    public void executeAction(Bundle parameters, ResponseCallback callback) {
        JsonObject outputs = new JsonObject();

        // The params entry is cast unchecked to a map from name to value list, and only the first
        // value of each list is used.
        HashMap<String, List<String>> paramsMap = (HashMap<String, List<String>>) parameters.getSerializable("params");
        String command = null;
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                // A key with a null list or a null first value is skipped.
                if (paramsMap.get(key) != null && paramsMap.get(key).get(0) != null) {
                    Log.d("Berry_WelnetixChangeEqualizerMode", "key : " + key.toString()
                            + " value : " + paramsMap.get(key).get(0));
                } else {
                    continue;
                }
                if (key.equals("equalizerMode")) {
                    command = paramsMap.get(key).get(0);
                }
            }
        } else {
            Log.e("Berry_WelnetixChangeEqualizerMode", "paramsMap == null");
        }

        // A missing equalizerMode answers the callback with a failure.
        if(command == null) {
            outputs.addProperty("result", "failure");
            callback.onComplete(outputs.toString());
            return;
        }

        int eqType = -1;
        // The match is exact and case-sensitive, so "normal" falls to default and yields -1.
        switch (command) {
            case "Normal":
                eqType = 0;
                break;
            case "BassBoost":
                eqType = 1;
                break;
            case "Soft":
                eqType = 2;
                break;
            case "Dynamic":
                eqType = 3;
                break;
            case "Clear":
                eqType = 4;
                break;
            case "TrebleBoost":
                eqType = 5;
                break;

            default:
                eqType = -1;
                break;
        }

        EarBudsInfoMain earBudsInfo = Application.getCoreService().getEarBudsInfo();
        // The already_set test runs before the -1 test, so an unknown mode is reported as
        // not_supported only while the stored type is not -1.
        if(earBudsInfo.equalizerType == eqType) {
            outputs.addProperty("result", "failure");
            outputs.addProperty("more_info", "already_set");
        } else {
            if(eqType == -1) {
                outputs.addProperty("result", "failure");
                outputs.addProperty("more_info", "not_supported");
            } else {
                // The message is sent first and the cache is updated after it; for example "Clear"
                // sends byte 4 and stores 4.
                Application.getCoreService().sendSppMessage(new MsgSetEqualizerType((byte) eqType));
                earBudsInfo.equalizerType = eqType;

                String equalizerType = SamsungAnalyticsUtil.equalizerTypeToDetail(eqType);
                SamsungAnalyticsUtil.setStatusString("2329", equalizerType);

                outputs.addProperty("result", "success");
                // Echoes the command string as it was received, not the numeric type.
                outputs.addProperty("equalizerMode", command);

                // The broadcast goes out only after the cache holds the new type, so anything that
                // reads EarBudsInfoMain on receipt sees it.
                Intent intent = new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
                Util.sendPermissionBroadcast(Application.getContext(), intent);
            }
        }

        Log.d("Berry_WelnetixChangeEqualizerMode", outputs.toString());
        callback.onComplete(outputs.toString());
    }
}
