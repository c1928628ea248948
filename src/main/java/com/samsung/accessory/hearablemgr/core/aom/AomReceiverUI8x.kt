/*
 * Opens one of two app screens when a broadcast names this app's package. The checks run in order,
 * and the first one that fails returns quietly. The first gate is ErrorReporter.isEnabled(), then
 * come the extras and package-name match, the UHM package lookup, and an AppInstallUtil install
 * check. A connected core service leads to the voice wake-up screen. Otherwise LaunchActivity
 * starts with launch mode 1009 and the id from DeviceInfo.getDeviceId().
 */
package com.samsung.accessory.hearablemgr.core.aom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.module.LaunchActivity
import com.samsung.accessory.hearablemgr.module.mainmenu.WelnetixVoiceWakeUpActivity
import app.accessibility.BerryUtil
import device.DeviceInfo
import util.AppInstallUtil
import util.ErrorReporter

class AomReceiverUI8x : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The whole receiver does nothing while ErrorReporter.isEnabled() returns false.
        if (!ErrorReporter.isEnabled()) {
            return
        }
        try {
            // A broadcast naming another package is ignored, and so is one without extras.
            val packageName = intent.extras!!.getString("packageName")
            if (packageName != context.packageName) {
                return
            }
        } catch (nullPointerException: NullPointerException) {
            nullPointerException.printStackTrace()
            return
        }
        // This throws if there is no UHM package name.
        val uhmPackageName = BerryUtil.getUhmPackageName2()!!
        if (!AppInstallUtil.isPackageInstalled(uhmPackageName)) {
            return
        }
        DeviceInfo.getDeviceId()
        val coreService = Application.coreService
        // If the service is not connected at this moment, the launcher path runs instead.
        if (coreService.isConnected()) {
            val welnetixIntent = Intent(context, WelnetixVoiceWakeUpActivity::class.java)
            welnetixIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(welnetixIntent)
        } else {
            val launchIntent = Intent(context, LaunchActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("launch_mode", 1009)
            // The device id is read again here, at the moment the extras are built.
            bundle.putString("deviceid", DeviceInfo.getDeviceId())
            launchIntent.putExtras(bundle)
            // Only NEW_TASK is added on this path, so any existing task is not cleared.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
        }
    }
}
