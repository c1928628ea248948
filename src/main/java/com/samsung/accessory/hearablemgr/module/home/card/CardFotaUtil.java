/*
 * Sends a software update event using the application context rather than the given activity, then
 * logs it.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;

import app.log.ShtCoreUtil;
import com.samsung.accessory.hearablemgr.Application;

import android.util.Log;

public class CardFotaUtil {
    public static void actionOk(Activity activity) {
        ShtCoreUtil.sendSoftwareUpdateEvent(Application.getContext());
        Log.d("Berry_CardFotaUtil", "FotaProviderEventHandler : SOFTWARE_UPDATE");
    }
}
