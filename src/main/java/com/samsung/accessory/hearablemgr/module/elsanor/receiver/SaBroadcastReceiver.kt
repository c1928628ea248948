package com.samsung.accessory.hearablemgr.module.elsanor.receiver

import app.heartbeat.CompositeHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.accessibility.BerryUtil
import app.galteto.util.GaltetoUtils
import app.galteto.util.InfoLog
import app.view.PreferenceStore
import com.samsung.accessory.hearablemgr.Application
import upload.UploadDeviceInfoCallback

/**
 * Uploads device info once per account and serial number after sign-in, setup completion or
 * headset connection. Sign-out forgets which uploads were done.
 */
class SaBroadcastReceiver : BroadcastReceiver {
    constructor()

    override fun onReceive(context: Context, intent: Intent?) {
        InfoLog.info("SaBroadcastReceiver", "onReceive() : " + intent?.action)
        when (intent?.action) {
            "com.samsung.account.ELSANOR_SIGNIN_COMPLETED",
            "com.samsung.accessory.hearablemgr.core.service.ACTION_SETUP_WIZARD_DONE",
            "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_ON_HEADSET_CONNECTED" -> {
                val handler = CompositeHelper(19)
                InfoLog.info("SaUploadDeviceInformation", "uploadDeviceInformation")
                if (GaltetoUtils.isSignedIn2(context)) {
                    try {
                        // If no serial number has been stored, nothing is uploaded.
                        val serialNumber = PreferenceStore.getString("preference_sell_out.last_activate_serial_number1", "")
                        InfoLog.debug("SaUploadDeviceInformation", "SerialNumber: " + serialNumber)
                        if (!TextUtils.isEmpty(serialNumber)) {
                            // Upload only once per account and serial number
                            if (!context.getSharedPreferences("samsung_account_prefs", Context.MODE_PRIVATE)
                                    .getBoolean(GaltetoUtils.getAccountId(context) + serialNumber, false)) {
                                val modelNumber = Application.coreService.deviceFotaInfo.modelName as String?
                                // A missing model number skips the upload without logging
                                // anything.
                                if (!TextUtils.isEmpty(modelNumber)) {
                                    InfoLog.debug("SaUploadDeviceInformation", "ModelNumber: " + modelNumber)
                                    InfoLog.info("SaUploadDeviceInformation", "updatePRS")
                                    BerryUtil.requestSaToken2(
                                        context,
                                        null,
                                        UploadDeviceInfoCallback(handler, serialNumber, modelNumber, context)
                                    )
                                }
                            } else {
                                InfoLog.info("SaUploadDeviceInformation", "Info already uploaded")
                            }
                        }
                    } catch (e: Exception) {
                        InfoLog.info(
                            "SaUploadDeviceInformation",
                            "error occurred when trying to upload deviceInfo to prs: " + e.message
                        )
                    }
                }
            }

            "com.samsung.account.ELSANOR_SIGNOUT_COMPLETED" -> context.getSharedPreferences("samsung_account_prefs", Context.MODE_PRIVATE).edit()
                .clear().apply()
        }
    }
}
