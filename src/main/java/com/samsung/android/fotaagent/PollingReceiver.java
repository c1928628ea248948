package com.samsung.android.fotaagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.MiscUtilsKt;
import fumo.UpdateEvent;
import logging.DebugLog;

/** The polling alarm of the update agent: once the polling time has come, the agent checks for an update. */
public class PollingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.debug("polling alarm: " + intent.getAction());
        if ("sec.fotaprovider.action.POLLING_TIME".equals(intent.getAction()) && MiscUtilsKt.isTimeToPoll()) {
            FotaUpdateJobIntentService.postEvent(UpdateEvent.INITIALIZE_POLLING);
        }
    }
}
