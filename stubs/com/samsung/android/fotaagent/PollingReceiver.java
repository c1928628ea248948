// Stand-in for the phone maker's FOTA agent polling receiver (device-update service: plain stand-in).
package com.samsung.android.fotaagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the polling alarm of the update agent; there is no update server to poll here. */
public class PollingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        android.util.Log.i("PollingReceiver", "polling alarm: " + intent.getAction());
    }
}
