/*
 * Mutes or unmutes one earbud through FindMyEarbudsController, and its reply carries both earbuds'
 * mute flags. When the earbuds are not connected, either setter marks the reply as "fail" with
 * error code 1 and sends no mute command.
 */
package fmm;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;

import app.findmyearbuds.FindMyEarbudsController;
import fmmrequest.FmmRequestBase;

/** Mutes or unmutes one ringing earbud for the find-my-mobile app. */
public class MuteRequest extends FmmRequestBase {
    /**
     * Takes uid before operation, the reverse of the order the base constructor uses.
     */
    public MuteRequest(String uid, String operation) {
        super(operation, uid);
    }

    public void setLeftMuted(boolean muted) {
        if (!Application.coreService.isConnected()) {
            result = "fail";
            errorCode = 1;
            return;
        }
        FindMyEarbudsController.muteLeft(SENDER_ID, muted);
    }

    public void setRightMuted(boolean muted) {
        if (!Application.coreService.isConnected()) {
            result = "fail";
            errorCode = 1;
            return;
        }
        FindMyEarbudsController.muteRight(SENDER_ID, muted);
    }

    @Override
    protected void putExtras(Intent intent) {
        // The flags are read when the reply is built, so they report the device information at
        // send time.
        intent.putExtra("leftMuted", Application.coreService.deviceInfo.leftMuteOn);
        intent.putExtra("rightMuted", Application.coreService.deviceInfo.rightMuteOn);
    }
}
