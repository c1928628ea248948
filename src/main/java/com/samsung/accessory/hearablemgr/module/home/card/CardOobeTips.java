package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;

import app.view.PreferenceStore;
import appregistry.AppInfo;

/** The tip that leads new users to the tips screen, right after setup. */
public class CardOobeTips {
    /** Shown when the home screen was opened by setup and the user has not followed it yet. */
    public static boolean needToShow(Activity activity) {
        return activity.getIntent().getBooleanExtra("HomeActivity.extra.FROM_SETUPWIZARD", false)
                && PreferenceStore.getBoolean("preference_tipcards.oobe_card_show_again", AppInfo.getContext(), true);
    }
}
