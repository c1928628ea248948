/*
 * Binds the notification listener service while a device is connected and unbinds it when the
 * device disconnects. The constructor registers a broadcast receiver that turns the core service's
 * connect and disconnect actions into onDeviceConnected and onDeviceDisconnected. Each of these
 * checks NotificationListener.isConnected before asking for a rebind or an unbind.
 * ensureServiceState does the same job from the core service's current connection status rather
 * than from a broadcast. destroy unregisters the receiver that the constructor registered.
 */
package com.samsung.accessory.hearablemgr.core.notification;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;

import android.util.Log;

public class NotificationListenerBindManagerV2 {
    public final Context mContext;
    private final String TAG = "Berry_NotificationListenerBindManagerV2";

    public final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            // Any action other than the two cases below is ignored.
            switch (intent.getAction()) {
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    onDeviceConnected();
                    break;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    onDeviceDisconnected();
                    break;
            }
        }
    };



    public NotificationListenerBindManagerV2(Context context) {
        mContext = context;
        // Registration happens at construction, so each instance listens from creation until
        // destroy is called.
        initialize();
    }

    public void initialize() {
        BroadcastReceiverUtil.register(mContext, mReceiver);
    }

    public final void onDeviceConnected() {
        if (!NotificationListener.isConnected()) {
            activateService();
        }
    }

    public final void onDeviceDisconnected() {
        if (NotificationListener.isConnected()) {
            deactivateService();
        }
    }

    public void destroy() {
        BroadcastReceiverUtil.unregister(mContext, mReceiver);
    }

    public void ensureServiceState() {
        Log.d(TAG, "ensureServiceState()");
        // Reads the live connection status, so the result does not depend on which broadcasts have
        // arrived.
        boolean isBudsConnected = Application.getCoreService().isConnected();
        if (isBudsConnected) {
            if (!NotificationListener.isConnected()) {
                activateService();
            }
        } else {
            // Unlike the connected branch, this asks for the unbind even when the listener already
            // reports itself disconnected.
            deactivateService();
        }
    }

    public final void deactivateService() {
        Log.d(TAG, "deactivateService()");
        NotificationListener.tryToRequestUnbind();
    }

    public final void activateService() {
        Log.d(TAG, "activateService()");
        NotificationListener.tryToRequestRebind(mContext);
    }
}
