/*
 * Handles a single broadcast action, wearable.SOFTWARE_UPDATE_ followed by this app's package
 * name. When the intent also has a non-empty caller extra, it sends a software-update event
 * through ShtCoreUtil with the Application instance. Empty actions are dropped silently and any
 * other action is only logged.
 */
package com.samsung.accessory.hearablemgr.module.dashboard;

import applog.AppLog;

import app.log.ShtCoreUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

public class ExternalFotaRequestReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i("Berry_ExternalFotaRequestReceiver", "onReceive()");

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        String extPackage = context.getPackageName();
        // For a package named com.example.app, the accepted action is
        // wearable.SOFTWARE_UPDATE_com.example.app.
        if (("wearable.SOFTWARE_UPDATE_" + extPackage).equals(action)) {
            Log.i("Berry_ExternalFotaRequestReceiver", "onReceive() handle action fota ");
            String caller = intent.getStringExtra("caller");
            // The caller extra is only checked for presence; its value is never used.
            if (TextUtils.isEmpty(caller)) {
                Log.i("Berry_ExternalFotaRequestReceiver", "onReceive() handle action fota caller is null");
                return;
            } else {
                Log.i("Berry_ExternalFotaRequestReceiver", "FotaProviderEventHandler : SOFTWARE_UPDATE");
                ShtCoreUtil.sendSoftwareUpdateEvent(Application.instance);
                return;
            }
        }
        AppLog.log("onReceive() not accept action ", action, "Berry_ExternalFotaRequestReceiver");
    }
}
