/*
 * Switches the earbuds' noise control between off, active noise cancelling and ambient sound from
 * a voice command. The noiseControlMode parameter is read from the Bundle's params map, mapped to
 * 0, 1 or 2 and checked against the cached noiseControls in EarBudsInfo. The actual switch is
 * delegated to NoiseControlUtil.setNoiseControl. Its boolean result decides between a success
 * reply and a failure reply that names the wearing condition that blocked the change. Every path
 * hands a JSON string to the callback.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import android.util.Log;

public class WelnetixChangeNoiseControl {
    public void executeAction(Bundle parameters, ResponseCallback callback) {
        JsonObject outputs = new JsonObject();

        HashMap<String, List<String>> paramsMap = (HashMap<String, List<String>>) parameters.getSerializable("params");
        String command = null;
        if (paramsMap != null) {
            // Only the first value of each list is read, and a HashMap holds at most one
            // noiseControlMode key, so at most one assignment happens.
            for (String key : paramsMap.keySet()) {
                Log.d("Berry_WelnetixChangeNoiseControl", "key : " + key.toString()
                        + " value : " + paramsMap.get(key).get(0));

                if (key.equals("noiseControlMode")) {
                    command = paramsMap.get(key).get(0);
                }
            }
        } else {
            Log.e("Berry_WelnetixChangeNoiseControl", "paramsMap == null");
        }
        // Without the parameter, the callback reports a failure.
        if(command == null) {
            outputs.addProperty("result", "failure");
            Log.d("Berry_WelnetixChangeNoiseControl", outputs.toString());
            callback.onComplete(outputs.toString());
            return;
        }
        int noiseControl = -1;
        // The match is exact and case-sensitive, and any other string gives -1.
        switch (command) {
            case "Off":
                noiseControl = 0;
                break;
            case "Anc":
                noiseControl = 1;
                break;
            case "AmbientSound":
                noiseControl = 2;
                break;
            default:
                noiseControl = -1;
                break;
        }

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
        // This runs before the -1 case, so a request for the current mode fails with already_set
        // without calling NoiseControlUtil.
        if(earBudsInfo.noiseControls == noiseControl) {
            outputs.addProperty("result", "failure");
            outputs.addProperty("more_info", "already_set");
        } else {
            if(noiseControl == -1) {
                outputs.addProperty("result", "failure");
                outputs.addProperty("more_info", "not_supported");
            } else {
                // The old value is captured before setNoiseControl, so beforeMode describes the
                // mode being left even if that call updates the stored value.
                final int preNoiseControls = earBudsInfo.noiseControls;
                boolean doneNoiseControl = NoiseControlUtil.setNoiseControl(noiseControl);
                if (doneNoiseControl) {
                    outputs.addProperty("result", "success");
                    // beforeMode is added only when turning off. The current mode cannot equal the
                    // target here, so a previous 2 gives AmbientSound and a previous 1 gives Anc.
                    if(noiseControl == 0) {
                        String previousMode = "Off";
                        if(preNoiseControls == 2) {
                            previousMode = "AmbientSound";
                        } else if(preNoiseControls == 1) {
                            previousMode = "Anc";
                        }
                        outputs.addProperty("beforeMode", previousMode);
                    }
                    outputs.addProperty("noiseControlMode", command);
                } else {
                    // On failure the requested feature name is echoed back. For modes 2 and 1,
                    // more_info is not_wearing when the matching WithOneEarbud flag is set and
                    // not_both_wearing otherwise. A failed switch to Off gets no more_info.
                    outputs.addProperty("result", "failure");
                    outputs.addProperty("galaxyBudsFeatureName", command);
                    if (noiseControl == 2) {
                        if (earBudsInfo.noiseControlsWithOneEarbud) {
                            outputs.addProperty("more_info", "not_wearing");
                        } else {
                            outputs.addProperty("more_info", "not_both_wearing");
                        }
                    } else if(noiseControl == 1) {
                        if (earBudsInfo.ancWithOneEarbud) {
                            outputs.addProperty("more_info", "not_wearing");
                        } else {
                            outputs.addProperty("more_info", "not_both_wearing");
                        }
                    }
                }
            }
        }

        Log.d("Berry_WelnetixChangeNoiseControl", outputs.toString());
        callback.onComplete(outputs.toString());
    }
}
