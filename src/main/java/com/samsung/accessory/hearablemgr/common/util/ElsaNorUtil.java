package com.samsung.accessory.hearablemgr.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import account.NameFormatter;

/**
 * Helpers about the account signed in on the phone: whether there is one, and its display name as
 * the account prefs cache it.
 */
public final class ElsaNorUtil {
    private ElsaNorUtil() {
    }

    /** The cached profile's name in the order of the current language; "" when none is cached. */
    public static String getElsaNorUserDisplayName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("samsung_account_prefs", 0);
        return NameFormatter.formatName(preferences.getString("given_name", ""), preferences.getString("family_name", ""));
    }

    /** The name as it may stand inside a line of a message: no line breaks, trimmed, "" for null. */
    public static String inspectorUserDisplayName(String displayName) {
        if (displayName == null) {
            return "";
        }
        return displayName.replaceAll("[\\r\\n]+", " ").trim();
    }
}
