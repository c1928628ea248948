/*
 * Looks up the name for the current equalizerType in the preset table and always replies success
 * with that name as equalizerMode.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfoMain;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import android.util.Log;

/**
 * Answers Welnetix with the current equalizer preset name.
 */
public class WelnetixShowEQStatus {
    public String[] preset = {"Normal", "BassBoost", "Soft", "Dynamic", "Clear", "TrebleBoost"};

    public void executeAction(ResponseCallback callback) {
        JsonObject jsonObject = new JsonObject();
        EarBudsInfoMain earBudsInfo = Application.getCoreService().getEarBudsInfo();

        jsonObject.addProperty("result", "success");
        // equalizerType is used directly as an index, so it must be 0..5; for example 3 gives
        // "Dynamic", and any other value throws.
        jsonObject.addProperty("equalizerMode", preset[earBudsInfo.equalizerType]);
        Log.d("Berry_WelnetixShowEQStatus", jsonObject.toString());
        callback.onComplete(jsonObject.toString());
    }
}
