/*
 * Keeps a receiver for the device plugin start action registered while the service runs, and
 * removes it when the user removes the task or the service ends. onStartCommand picks the action
 * and the required permission using the same version check. onTaskRemoved unregisters the receiver
 * and stops the service, and onDestroy unregisters it again.
 */
package com.samsung.accessory.hearablemgr.core.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.util.Log
import app.intent.DeviceUtils
import compat.ReceiverCompat
import app.galteto.receiver.MultiEventReceiver

class RemoveTaskMonitor : Service() {

    val receiver = MultiEventReceiver(2)

    override fun onDestroy() {
        Log.i(TAG, "onDestroy()")
        try {
            unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.i(TAG, "registerMainReceiver")
        val intentFilter = IntentFilter()
        // Senders must hold this permission for their broadcast to reach the receiver.
        val registerReceiverMode = (if (DeviceUtils.isVersionAtLeast(80000)) "com.samsung.accessory.hearablemgr.permission.ACCESS_UNIFIED_HOST_MANAGER" else "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER")
        intentFilter.addAction(if (DeviceUtils.isVersionAtLeast(80000)) "com.samsung.accessory.hearablemgr.ACTION_START_DEVICE_PLUGIN" else "com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN")
        ReceiverCompat.registerReceiver(this, receiver, intentFilter, registerReceiverMode, 2)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        Log.i(TAG, "This task removed from task list!")
        try {
            unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        stopSelf()
    }

    companion object {
        private const val TAG = "Berry_RemoveTaskMonitor"
    }
}
