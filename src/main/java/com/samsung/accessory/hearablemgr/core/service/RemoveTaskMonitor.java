/*
 * Runs as a started service that listens for a permission-protected device-plugin start broadcast
 * and passes the broadcast's "package_name" extra to UhmFwUtil.selfTerminateApplication.
 * onStartCommand registers the receiver. onTaskRemoved and onDestroy each try to unregister it.
 * Binding is refused.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;

import android.util.Log;

public class RemoveTaskMonitor extends Service {
    private final static String TAG = "Berry_" + RemoveTaskMonitor.class.getSimpleName();

    public final BroadcastReceiver selfTerminateApplicationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "onReceive() : " + action);
            // A broadcast with no action is logged and then ignored.
            if (action != null) {
                if (action.equalsIgnoreCase("com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN")) {
                    String packageName = intent.getStringExtra("package_name");
                    Log.i(TAG, "handleStartDevicePlugin() startTargetApp: " + packageName);
                    UhmFwUtil.selfTerminateApplication(Application.getContext(), packageName);
                }
            }
        }
    };


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i(TAG, "registerMainReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN");
        // Only senders holding the host-manager permission are delivered, and RECEIVER_EXPORTED
        // lets those senders be other apps.
        registerReceiver(selfTerminateApplicationBroadcastReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);

        // If the system kills the service, START_STICKY has it recreated, and onStartCommand then
        // registers the receiver again.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.i(TAG, "This task removed from task list!");

        // stopSelf below leads to onDestroy, which unregisters a second time. Unregistering a
        // receiver that is no longer registered throws IllegalArgumentException, so both calls
        // catch it and only print it.
        try {
            unregisterReceiver(selfTerminateApplicationBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        stopSelf();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy()");
        try {
            unregisterReceiver(selfTerminateApplicationBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only as a started service.
        return null;
    }
}
