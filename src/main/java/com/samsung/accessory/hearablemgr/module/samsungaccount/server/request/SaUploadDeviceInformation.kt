package com.samsung.accessory.hearablemgr.module.samsungaccount.server.request

import app.heartbeat.CompositeHelper
import android.content.Context
import android.text.TextUtils
import app.accessibility.BerryUtil
import app.galteto.util.GaltetoUtils
import app.galteto.util.InfoLog
import app.view.PreferenceStore
import com.samsung.accessory.hearablemgr.Application
import upload.UploadDeviceInfoCallback

/**
 * Registers the earbuds (serial and model number) with the signed-in account once per account and
 * serial number; which uploads were done is kept in the "samsung_account_prefs" preferences, which
 * sign-out clears.
 */
class SaUploadDeviceInformation {
    fun uploadDeviceInformation(context: Context) {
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
}
