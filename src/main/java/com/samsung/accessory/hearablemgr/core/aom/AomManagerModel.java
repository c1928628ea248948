package com.samsung.accessory.hearablemgr.core.aom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.syvelor.CoreService;

/**
 * The requests AomManager hands to the assistant's wake-up service.
 */
public class AomManagerModel {

    private static final String TAG = "Berry_AomManager";

    /**
     * The earbuds heard the wake-up word: the wake-up service takes the voice over the earbuds'
     * socket from the connected device.
     */
    public static void startWelnetix(Context context, CoreService coreService) {
        try {
            Intent intent = new Intent("samsung.intent.action.WAKEUP_COMMAND");
            intent.putExtra("android.bluetooth.device.extra.DEVICE", coreService.getConnectedDevice());
            intent.putExtra("samsung.android.voicewakeup.extra.AOM_DEVICE", "SM-R177");
            intent.putExtra("samsung.android.voicewakeup.extra.AOM_SEAMLESS", coreService.deviceInfo.speakSeamlesslyOn);
            intent.putExtra("samsung.android.voicewakeup.extra.AOM_CHANNEL", "spp");
            intent.setComponent(new ComponentName("com.samsung.android.welnetix.wakeup",
                    "com.samsung.android.welnetix.wakeup.ExternalWakeupService"));
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "welnetix is disable!");
        }
    }

    /**
     * These earbuds listen for the one fixed wake-up word, so a changed keyword setting is only
     * logged and nothing is sent.
     */
    public static void sendSPPMessageWelnetixWakeupKeyword(Context context, CoreService coreService) {
        Log.d(TAG, "sendSPPMessageWelnetixWakeupKeyword");
    }
}
