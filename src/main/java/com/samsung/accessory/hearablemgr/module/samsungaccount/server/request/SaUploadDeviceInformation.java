package com.samsung.accessory.hearablemgr.module.samsungaccount.server.request;

import android.content.Context;
import android.text.TextUtils;

import app.accessibility.BerryUtil;
import app.galteto.util.GaltetoUtils;
import app.galteto.util.InfoLog;
import app.view.PreferenceStore;

/**
 * Registers the earbuds (their serial number) with the signed-in account once per account and
 * serial number. The account's own service does the upload once it hands out an access token;
 * which uploads were done is kept in the "samsung_account_prefs" preferences, which sign-out
 * clears.
 */
public final class SaUploadDeviceInformation {
    private static final String TAG = "SaUploadDeviceInformation";

    public void uploadDeviceInformation(Context context) {
        InfoLog.info(TAG, "uploadDeviceInformation");
        if (!GaltetoUtils.isSignedIn2(context)) {
            return;
        }
        // If no serial number has been stored, nothing is uploaded.
        String serialNumber = PreferenceStore.getString("preference_sell_out.last_activate_serial_number1", "");
        InfoLog.debug(TAG, "SerialNumber: " + serialNumber);
        if (TextUtils.isEmpty(serialNumber)) {
            return;
        }
        if (context.getSharedPreferences("samsung_account_prefs", Context.MODE_PRIVATE)
                .getBoolean(GaltetoUtils.getAccountId(context) + serialNumber, false)) {
            InfoLog.info(TAG, "Info already uploaded");
            return;
        }
        InfoLog.info(TAG, "updatePRS");
        BerryUtil.requestSaToken2(context, null, tokenResult -> InfoLog.info(TAG, "access token : " + tokenResult));
    }
}
