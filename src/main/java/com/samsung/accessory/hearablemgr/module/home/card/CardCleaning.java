package com.samsung.accessory.hearablemgr.module.home.card;

import app.view.PreferenceStore;

/**
 * The tip that reminds to clean the earbuds. It is shown once its show time, set 30 days ahead on
 * first start and again on each dismissal, has come.
 */
public class CardCleaning {
    public static boolean shouldShow() {
        long showTime = PreferenceStore.getLong("preference_tipcards.cleaning_card_show_time");
        return showTime != 0 && System.currentTimeMillis() >= showTime;
    }
}
