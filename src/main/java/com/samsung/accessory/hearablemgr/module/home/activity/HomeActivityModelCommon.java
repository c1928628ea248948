/*
 * Keeps two pieces of home screen state in preferences: the first show time of the cleaning tip
 * card, and the last known earbud colour code.
 */
package com.samsung.accessory.hearablemgr.module.home.activity;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import ui.UiUtil;
import app.syvelor.CoreService;

import android.util.Log;

public class HomeActivityModelCommon {

    private static final String TAG = "Berry_HomeActivityModelCommon";

    public static void initCardShowTime() {
        Log.d(TAG, "initCardShowTime()");
        // A stored 0 means no time has been set yet, so an existing schedule is never pushed back.
        if (Preferences.getLong("preference_tipcards.cleaning_card_show_time", 0) == 0) {
            // 2592000000 ms is 30 days; in a debuggable build the card becomes due at once.
            long nextShowTime = System.currentTimeMillis() + (Application.isDebuggable ? 0 : 2592000000L);
            Log.d(TAG, "CardCleaning : nextShowTime=" + UiUtil.millisToString(nextShowTime));
            Preferences.putLong("preference_tipcards.cleaning_card_show_time", nextShowTime);
        }
    }

    public static int getEarBudsColorCode() {
        CoreService coreService = Application.getCoreService();
        // 0xffffffff is the fallback when no colour was ever stored.
        int deviceColor = Preferences.getInt("home_activity.last_device_color", 0xffffffff);

        // The live colour is read and cached only while connected with backgroundFotaActive set;
        // otherwise the last cached value is returned.
        if (coreService.isConnected() && coreService.backgroundFotaActive) {
            deviceColor = coreService.deviceInfo.deviceColor;
            Preferences.putInt("home_activity.last_device_color", deviceColor);
        }

        Log.d(TAG, "getEarBudsColorCode() : " + deviceColor);
        return deviceColor;
    }
}
