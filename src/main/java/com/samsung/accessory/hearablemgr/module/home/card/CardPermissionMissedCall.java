package com.samsung.accessory.hearablemgr.module.home.card;

import android.content.pm.PackageManager;

import com.samsung.accessory.hearablemgr.Application;

import app.view.PreferenceStore;

/**
 * The tip that asks for the phone permissions the earbuds need to read missed calls aloud. It is
 * shown while one of them is missing, until the user answers it.
 */
public class CardPermissionMissedCall {
    static final String[] PERMISSIONS = {
            "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS"};

    public static boolean shouldShow() {
        if (!PreferenceStore.getBoolean("preference_tipcards.permission_missed_call_card_show_again", true)) {
            return false;
        }
        for (String permission : PERMISSIONS) {
            if (Application.instance.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
