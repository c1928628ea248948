package app.fmm.manager;

import android.content.Intent;

import fmmrequest.FmmRequestBase;

/** The reply to SET_DEVICE_INFO: the request's extra back, and result code 0 when it was applied. */
public class FmmSendRequest extends FmmRequestBase {
    public final String extra;
    public final int resultCode;

    public FmmSendRequest(String uid, String extra, int resultCode) {
        super("SET_DEVICE_INFO", uid);
        this.extra = extra;
        this.resultCode = resultCode;
        if (resultCode != 0) {
            result = "fail";
            errorCode = resultCode;
        }
    }

    @Override
    protected void putExtras(Intent intent) {
        intent.putExtra("extra", extra);
    }
}
