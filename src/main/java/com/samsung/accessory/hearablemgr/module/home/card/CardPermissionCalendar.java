package com.samsung.accessory.hearablemgr.module.home.card;

import android.content.pm.PackageManager;

import com.samsung.accessory.hearablemgr.Application;

import app.view.PreferenceStore;

/**
 * The tip that asks for the calendar permission the earbuds need to read calendar events aloud.
 * It is shown while the permission is missing, until the user answers it.
 */
public class CardPermissionCalendar {
    public static boolean shouldShow() {
        return PreferenceStore.getBoolean("preference_tipcards.permission_calendar_card_show_again", true)
                && Application.instance.checkSelfPermission("android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED;
    }
}
