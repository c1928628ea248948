/*
 * Reply to a ring command. ringResult starts as "fail" and becomes "success" only after a ring
 * start or stop goes through. The reply also carries whether finding is active.
 */
package fmm;

import android.content.Intent;

import app.findmyearbuds.FindMyEarbudsController;
import fmmrequest.FmmRequestBase;

/** Starts or stops the ringing for the find-my-mobile app and replies with the outcome. */
public class RingRequest extends FmmRequest {
    public String ringResult = "fail";

    public RingRequest(String operation, String uid, int kind) {
        super(operation, uid, kind);
    }

    public void setRingOn() {
        // Rings only when find returns SUCCESS. Otherwise ringResult stays "fail", while the base
        // result field stays "success".
        if (FindMyEarbudsController.find() == FindMyEarbudsController.SUCCESS) {
            FindMyEarbudsController.ring(FmmRequestBase.SENDER_ID);
            ringResult = "success";
        }
    }

    public void setRingOff() {
        FindMyEarbudsController.ready(FmmRequestBase.SENDER_ID);
        ringResult = "success";
    }

    @Override
    protected void putExtras(Intent intent) {
        // This replaces FmmRequest's putExtras, so kind has no effect on these extras.
        intent.putExtra("ringResult", ringResult);
        intent.putExtra("status", FindMyEarbudsController.active);
    }
}
