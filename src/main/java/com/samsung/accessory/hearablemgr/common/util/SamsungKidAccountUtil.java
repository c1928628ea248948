/*
 * Reports account facts from the sign-in package on the device: whether that package declares an
 * account provider in its manifest metadata, the app id string resource, and whether a given
 * account is a child account, asked through a content provider call. The methods are independent
 * static helpers with no shared state.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import app.R;
import com.samsung.accessory.hearablemgr.Application;

import android.util.Log;

public class SamsungKidAccountUtil {

    /**
     * Masking the class hash with 0xFFFF keeps its low 16 bits, so the value lies in 0 to 65535; a
     * hash of 0x12345678 gives 0x5678.
     */
    public static final int REQUEST_CODE = SamsungKidAccountUtil.class.hashCode() & 0xFFFF;

    public static boolean isSignedInFamily() {
        final String elsaNorPkgName = "com.sybebex.app.signin";
        PackageManager pm = Application.getContext().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = pm.getApplicationInfo(elsaNorPkgName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Stays 0.0 when the package is missing, has no metadata bundle or lacks the key, so the
        // method returns false in each of those cases.
        float accountInfoProviderVersion = 0.0F;
        if (applicationInfo != null) {
            Bundle metadata = applicationInfo.metaData;
            if (metadata != null) {
                accountInfoProviderVersion = metadata.getFloat("AccountManagerProvider", 0.0F);
            }
        }

        Log.d("Berry_SamsungKidAccountUtil", "version : " + accountInfoProviderVersion);

        return accountInfoProviderVersion > 0.0F;
    }

    public static String getAppID(Context context) {
        return context.getString(R.string.samsung_account_app_id);
    }

    public static boolean isChildAccount(Context context, String accountId) {
        ContentResolver contentResolver = context.getContentResolver();
        Bundle result;
        try {
            result =
                    contentResolver.call(
                            Uri.parse("content://com.samsung.android.elsanor.accountmanagerprovider"),
                            "isChildAccount", accountId, null);
        } catch (Exception e) {
            e.getMessage();
            // Any failure of the provider call, including an absent provider, is reported as not a
            // child account.
            return false;
        }

        if (result != null) {
            // The default of 1 makes a missing code count as failure; only code 0 together with
            // the exact, case-sensitive message "true" returns true, and a null result also
            // returns false.
            int resultCode = result.getInt("result_code", 1);
            String resultMessage = result.getString("result_message", "");

            Log.d("Berry_SamsungKidAccountUtil", "isChildAccount() resultCode : " + resultCode);
            Log.d("Berry_SamsungKidAccountUtil", "isChildAccount() resultMessage : " + resultMessage);

            if (resultCode == 0 && "true".equals(resultMessage)) {
                return true;
            }
        }
        return false;
    }
}
