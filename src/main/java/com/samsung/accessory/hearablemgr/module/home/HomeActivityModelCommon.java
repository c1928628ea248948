/*
 * Keeps two home-screen values in preferences: a one-time schedule for the first cleaning tip
 * card, and the last known earbud color, which is refreshed from the core service when it allows
 * and otherwise read back from storage.
 */
package com.samsung.accessory.hearablemgr.module.home;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import ui.UiUtil;
import app.syvelor.CoreService;

import android.util.Log;

class HomeActivityModelCommon {

    private static final String TAG = "Berry_HomeActivityModelCommon";

    /**
     * Returned when no color has ever been cached.
     */
    public static final int EARBUD_COLOR_NULL = -1;

    static void initCardShowTime() {
        Log.d(TAG, "initCardShowTime()");

        // first cleaning card is delayed by 30 days, or shown at once in debug mode
        long config_first_card_display_delay_ms = Application.isDebuggable ? 0L : 2592000000L;
        // A stored 0 means no schedule exists yet, so an existing show time is never moved and
        // repeated calls change nothing.
        if (Preferences.getLong("preference_tipcards.cleaning_card_show_time", 0L) == 0) {
            long nextShowTime = System.currentTimeMillis() + config_first_card_display_delay_ms;
            Log.d(TAG, "CardCleaning : nextShowTime=" + UiUtil.millisToString(nextShowTime));
            Preferences.putLong("preference_tipcards.cleaning_card_show_time", nextShowTime);
        }
    }

    static int getEarBudsColorCode() {
        CoreService coreService = Application.getCoreService();
        int deviceColor = Preferences.getInt("home_activity.last_device_color", EARBUD_COLOR_NULL);
        // The live color overwrites the cache only when the service is connected and
        // backgroundFotaActive is set; otherwise the cached value, or -1 if none, is returned.
        if (coreService.isConnected() && coreService.backgroundFotaActive) {
            deviceColor = coreService.deviceInfo.deviceColor;
            Preferences.putInt("home_activity.last_device_color", deviceColor);
        }
        Log.d(TAG, "getEarBudsColorCode() : " + deviceColor);
        return deviceColor;
    }
}
