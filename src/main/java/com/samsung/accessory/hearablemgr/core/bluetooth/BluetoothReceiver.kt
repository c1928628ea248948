/*
 * Reacts to A2DP and headset connection-state broadcasts for the earbuds. Once the Bluetooth
 * manager is ready, it first requests MainService if that service is neither running nor
 * connected. It then passes connecting and connected events to the core service. Both profile
 * branches follow the same path: a name check drops other devices, and state 0 defers to the core
 * service's disconnect check. State 1 sets the core service to connecting when the address matches
 * the stored one, and state 2 may open an SPP connection and then always sends a profile-connected
 * intent. The service start runs before the action checks, so it happens even for broadcasts that
 * are later ignored.
 */
package com.samsung.accessory.hearablemgr.core.bluetooth

import android.app.ActivityManager
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import alrenia.tasks.BluetoothDeviceChecker
import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.core.service.MainService
import compat.OreoCompatUtil
import appregistry.AppInfo
import logging.Logger2
import oreocompat.InstantForegroundService
import app.intent.AddressMasker
import app.intent.BitUtil
import app.intent.DeviceUtils

class BluetoothReceiver : BroadcastReceiver() {
    
    val TAG = "Berry_BluetoothReceiver"
    
    override fun onReceive(context: Context, intent: Intent) {
        Log.i(TAG, "onReceive() : ${intent.action}")
        
        val bluetoothManager = Application.bluetoothManager
        // Returning here skips both the service start and the state handling, so broadcasts that
        // arrive before the manager is ready are dropped, not queued.
        if (!bluetoothManager.isReady()) {
            Log.w(TAG, "onReceive() : BluetoothManager().isReady() == false")
            return
        }
        
        val activityManager = Application.instance.getSystemService("activity") as ActivityManager
        // Scans every running service for MainService's class name; with no match,
        // isServiceRunning stays false.
        val runningServices = activityManager.getRunningServices(Integer.MAX_VALUE)
        
        var isServiceRunning = false
        for (serviceInfo in runningServices) {
            if (MainService::class.java.name == serviceInfo.service.className) {
                isServiceRunning = true
                break
            }
        }
        
        Log.i(TAG, "checking : $isServiceRunning/${Application.coreService.isConnected}")
        
        // The start is skipped if either check passes: a running MainService or a connected core
        // service is enough.
        if (!isServiceRunning && !Application.coreService.isConnected) {
            val appContext = Application.instance
            val serviceIntent = Intent(appContext, MainService::class.java)
            Logger2.log("Berry_OreoCompatUtil", "startService() : $serviceIntent")
            // From API 26 onward, background service starts can throw IllegalStateException, so
            // the plain start is guarded and falls back to a foreground start.
            if (Build.VERSION.SDK_INT >= 26) {
                // A probe start tells whether background service starts are still allowed
                val canStartService = try {
                    appContext.startService(Intent(appContext, InstantForegroundService::class.java))
                    true
                } catch (e: Exception) {
                    Log.w("Berry_OreoCompatUtil", "canStartService() : IllegalStateException !!!")
                    // When the probe fails, the foreground start happens here and the probe result
                    // is false, so the block below does not start the service a second time.
                    OreoCompatUtil.startForegroundService(appContext, serviceIntent)
                    false
                }
                if (canStartService) {
                    try {
                        appContext.startService(serviceIntent)
                    } catch (e: IllegalStateException) {
                        Log.w("Berry_OreoCompatUtil", "startService() : IllegalStateException !!!")
                        OreoCompatUtil.startForegroundService(appContext, serviceIntent)
                    }
                }
            } else {
                appContext.startService(serviceIntent)
            }
        }
        
        when (intent.action) {
            BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
                val coreService = Application.coreService
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Without a device extra there is nothing to match on, so the broadcast is
                // ignored.
                if (device == null) return
                
                // The states follow BluetoothProfile: 0 is disconnected, 1 is connecting and 2 is
                // connected. A missing extra gives -1, which matches no branch, and disconnecting
                // (3) is also ignored.
                val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                val prevState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, -1)
                Log.i("Berry_CoreService", "BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED : ${AddressMasker.stateName(state)} (from ${AddressMasker.stateName(prevState)})")
                
                if (!BluetoothDeviceChecker.isNameMatch(device)) {
                    Log.i("Berry_CoreService", "galaxy buds+ name is not match")
                    return
                }
                
                when (state) {
                    0 -> {
                        // The disconnect check runs only when the core service does not report its
                        // disconnect exception state.
                        if (!coreService.isStateDisconnectedException2()) {
                            coreService.checkHeadsetA2dpDisconnected2(device)
                        }
                    }
                    1 -> {
                        Log.i("Berry_CoreService", "onA2dpConnecting() : ${AddressMasker.mask(device.address)}")
                        
                        // The device is marked connecting only if it is the stored device and the
                        // core service's connection state is still 0. For example, a second
                        // connecting broadcast after the state is already 1 does nothing.
                        if (DeviceUtils.isSameDevice(device.address, AppInfo.getAddress()) 
                            && coreService.getConnectionStateValue() == 0) {
                            coreService.updateConnectionState2(device, 1)
                        }
                    }
                    2 -> {
                        Log.i("Berry_CoreService", "onA2dpConnected() : ${AddressMasker.mask(device.address)}")
                        
                        // SPP is started only when BitUtil.isEnabled() holds, the device is the
                        // stored one and the SPP manager reports status 0. The connected intent
                        // below is sent regardless.
                        if (BitUtil.isEnabled() 
                            && DeviceUtils.isSameDevice(device.address, AppInfo.getAddress())) {
                            val sppManager = coreService.mSppConnectionManager
                            if (sppManager.getStatus() == 0) {
                                coreService.connectSppByProfile2(device)
                            }
                        }
                        
                        val intentToSend = Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_ON_A2DP_CONNECTED")
                        coreService.sendIntent(intentToSend)
                    }
                }
            }
            
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                val coreService = Application.coreService
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                
                val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                val prevState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, -1)
                
                // A null address becomes an empty string so the masked log line can still be
                // built.
                val address = device.address ?: ""
                val maskedAddress = AddressMasker.mask(address)
                // Reading the device name can throw on some systems, so any Throwable is logged
                // and the name is logged as null. The name check below still runs on the device
                // itself.
                val deviceName = try {
                    device.name
                } catch (e: Throwable) {
                    BitUtil.logError(e)
                    null
                }
                
                Log.i("Berry_CoreService", "BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED : ${maskedAddress} ${deviceName}")
                Log.i("Berry_CoreService", "BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED : ${AddressMasker.stateName(state)} (from ${AddressMasker.stateName(prevState)})")
                
                if (!BluetoothDeviceChecker.isNameMatch(device)) {
                    Log.i("Berry_CoreService", "galaxy buds+ name is not match")
                    return
                }
                
                // Same state handling as the A2DP branch, differing only in log text and in the
                // intent sent on connect.
                when (state) {
                    0 -> {
                        if (!coreService.isStateDisconnectedException2()) {
                            coreService.checkHeadsetA2dpDisconnected2(device)
                        }
                    }
                    1 -> {
                        Log.i("Berry_CoreService", "onHeadsetConnecting() : ${AddressMasker.mask(device.address)}")
                        
                        if (DeviceUtils.isSameDevice(device.address, AppInfo.getAddress()) 
                            && coreService.getConnectionStateValue() == 0) {
                            coreService.updateConnectionState2(device, 1)
                        }
                    }
                    2 -> {
                        Log.i("Berry_CoreService", "onHeadsetConnected() : ${AddressMasker.mask(device.address)}")
                        
                        if (BitUtil.isEnabled()) {
                            val isSameDevice = DeviceUtils.isSameDevice(device.address, AppInfo.getAddress())
                            if (isSameDevice) {
                                val sppManager = coreService.mSppConnectionManager
                                if (sppManager.getStatus() == 0) {
                                    coreService.connectSppByProfile2(device)
                                }
                            }
                        }
                        
                        // Sent for every accepted connected event, whether or not an SPP
                        // connection was started above.
                        val intentToSend = Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_ON_HEADSET_CONNECTED")
                        coreService.sendIntent(intentToSend)
                    }
                }
            }
        }
    }
}
