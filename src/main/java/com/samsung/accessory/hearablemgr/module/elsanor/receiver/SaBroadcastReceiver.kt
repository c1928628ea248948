/*
 * Handles account and device broadcasts by action. Sign-in completion, setup wizard completion and
 * headset connection all upload device information. Account sign-out clears every entry in the
 * samsung_account_prefs preferences.
 */
package com.samsung.accessory.hearablemgr.module.elsanor.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.galteto.util.InfoLog
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.request.SaUploadDeviceInformation

class SaBroadcastReceiver : BroadcastReceiver {
    constructor()

    override fun onReceive(context: Context, intent: Intent?) {
        InfoLog.info("SaBroadcastReceiver", "onReceive() : " + intent?.action)
        // A null intent or any other action matches no branch, so nothing is done beyond the log
        // line.
        when (intent?.action) {
            "com.samsung.account.ELSANOR_SIGNIN_COMPLETED",
            "com.samsung.accessory.hearablemgr.core.service.ACTION_SETUP_WIZARD_DONE",
            "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_ON_HEADSET_CONNECTED" -> {
                SaUploadDeviceInformation().uploadDeviceInformation(context)
            }

            "com.samsung.account.ELSANOR_SIGNOUT_COMPLETED" -> context.getSharedPreferences("samsung_account_prefs", Context.MODE_PRIVATE).edit()
                .clear().apply()
        }
    }
}
