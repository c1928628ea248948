package fmmrequest;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.accessory.hearablemgr.core.fmm.receiver.FmmRequestReceiver;

/**
 * A reply or notice to the find-my-mobile app about the earbuds: the operation, the earbuds' uid,
 * "success" or "fail" with an error code (1 not connected, 5 another device), plus the fields of
 * the kind of request.
 */
public abstract class FmmRequestBase {
    public static final String ACTION_RESPONSE = "com.samsung.android.fmm.OPERATION_RESPONSE";
    public static final String FMM_PACKAGE = "com.samsung.android.fmm";
    /** The sender id this app's requests carry. */
    public static final String SENDER_ID = FmmRequestReceiver.class.getName();

    public final String operation;
    public final String uid;
    public String result = "success";
    public int errorCode;

    protected FmmRequestBase(String operation, String uid) {
        this.operation = operation;
        this.uid = uid;
    }

    /** Adds the fields of this kind of request. */
    protected void putExtras(Intent intent) {
    }

    public void send(Context context) {
        Intent intent = new Intent(ACTION_RESPONSE);
        intent.setPackage(FMM_PACKAGE);
        intent.putExtra("operation", operation);
        intent.putExtra("uid", uid);
        intent.putExtra("result", result);
        if (errorCode != 0) {
            intent.putExtra("errorCode", errorCode);
        }
        putExtras(intent);
        Log.i("Berry_FmmManager", "send : " + operation + " " + result);
        context.sendBroadcast(intent);
    }
}
