package fmm;

import android.content.Intent;

import fmmrequest.FmmRequestBase;

/** Tells the find-my-mobile app whether the earbuds are connected. */
public class ConnectionRequest extends FmmRequestBase {
    public boolean connected;

    public ConnectionRequest(String operation, String uid) {
        super(operation, uid);
    }

    @Override
    protected void putExtras(Intent intent) {
        intent.putExtra("status", connected);
    }
}
