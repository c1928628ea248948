package com.samsung.accessory.hearablemgr.core.fmm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.fmm.task.FmmCommandTask;

/**
 * Takes the find-my-mobile app's requests about the earbuds (ring, mute a side, get or set the
 * offline-finding configuration, connection check); FmmCommandTask answers each one after
 * onReceive returns. The replies name this receiver as their sender.
 */
public class FmmRequestReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new Handler().post(new FmmCommandTask(context, intent));
    }
}
