package com.samsung.accessory.hearablemgr.module.home.card;

import app.cache.AppLogger;
import app.view.PreferenceStore;

/** The tip that offers finding lost earbuds with the finder app. */
public class CardSmartThingsFind {
    private static final String KEY_SHOW_AGAIN = "preference_tipcards.smartthings_find_card_show_again";

    /** Shown until the user closes or follows it, and only while the finder service is ready. */
    public static boolean shouldShow() {
        return PreferenceStore.getBoolean(KEY_SHOW_AGAIN, true) && AppLogger.isAvailable(false);
    }

    /** The tip is not shown again. */
    public static void dismiss() {
        PreferenceStore.putBoolean(KEY_SHOW_AGAIN, false);
    }
}
