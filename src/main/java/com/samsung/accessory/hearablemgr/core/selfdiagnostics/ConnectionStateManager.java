/*
 * Turns the core service's device-connected and device-disconnected broadcasts into callbacks on a
 * list of ConnectionStateListener objects. The constructor registers the receiver right away on
 * the Application instance, so every instance holds one live registration. The receiver loops over
 * the public listener list. The owning service later clears that list and unregisters the
 * receiver.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics;

import compat.ReceiverCompat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.interfaces.ConnectionStateListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

import java.util.ArrayList;

public class ConnectionStateManager {
    /**
     * Listeners are called in the order they were added, and the same listener added twice is
     * called twice.
     */
    public final ArrayList<ConnectionStateListener> listeners = new ArrayList<>();

    public final BroadcastReceiver connectedReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {

            // A broadcast without an action is ignored before logging.
            if (intent.getAction() == null) {
                return;
            }
            SDLog.d("ConnectionStateManager", "mConnectedReceiver.onReceive ", "action: " + intent.getAction());
            String action = intent.getAction();
            // Only the two registered actions have effects; any other action falls through without
            // calling listeners.
            if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")) {
                for (ConnectionStateListener listener : ConnectionStateManager.this.listeners) {
                    listener.onDeviceDisconnected();
                }
            } else if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED")) {
                for (ConnectionStateListener listener : ConnectionStateManager.this.listeners) {
                    listener.onDeviceConnected();
                }
            }
        }
    };

    public ConnectionStateManager() {
        SDLog.info("ConnectionStateManager", "ConnectionStateManager");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        // Registering against the Application instance rather than a shorter-lived context keeps
        // the receiver alive until it is explicitly unregistered with that same instance.
        ReceiverCompat.registerReceiver(Application.instance, this.connectedReceiver, intentFilter, null, 4);
    }
}
