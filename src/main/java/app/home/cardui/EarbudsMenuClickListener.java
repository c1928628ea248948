/*
 * Handles clicks on the earbuds settings menu, with the action chosen by type: 0 opens
 * AboutEarbudsActivity, 1 starts a software update, and any other value opens TipsListActivity.
 * Logging uses the CardMenuEarbuds tag, and launches start from its activity. The update opens
 * EarbudsSoftwareUpdateActivity, loaded by class name, when BACKGROUND_AUTO_FOTA is on and the
 * terms are accepted; otherwise it sends a software update event through ShtCoreUtil.
 */
package app.home.cardui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.home.card.CardMenuEarbuds;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsListActivity;

import app.log.ShtCoreUtil;
import logging.Logger2;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import ui.ViewClickListener;

public final class EarbudsMenuClickListener extends ViewClickListener {
    public final int type;
    public final CardMenuEarbuds earbuds;

    public EarbudsMenuClickListener(CardMenuEarbuds cardMenuEarbuds, int i) {
        this.type = i;
        this.earbuds = cardMenuEarbuds;
    }

    @Override
    public final void onViewClick(View view) {
        int i = this.type;
        CardMenuEarbuds cardMenuEarbuds = this.earbuds;
        switch (i) {
            case 0:
                Logger2.debug(cardMenuEarbuds.tag, "mOnClickItemAboutEarbuds");
                com.bumptech.glide.c_2.N(SA.Event.ABOUT_EARBUDS, SA.Screen.EARBUDS_SETTINGS, null, null);
                Activity activity = cardMenuEarbuds.activity;
                activity.startActivity(new Intent(activity, (Class<?>) AboutEarbudsActivity.class));
                return;
            case 1:
                // N runs before the branch, so it is called on both update routes, even when the
                // class lookup fails.
                com.bumptech.glide.c_2.N(SA.Event.UPDATE_EARBUDS_SOFTWARE, SA.Screen.EARBUDS_SETTINGS, null, null);
                // Both conditions must hold for the in-app update screen; if either fails, control
                // skips to the event send below.
                if (FeatureFlags.isFeatureEnabled(Feature.BACKGROUND_AUTO_FOTA) && TermsAndConditionsActivity.isTermsAccepted()) {
                    String str = cardMenuEarbuds.tag;
                    Activity activity2 = cardMenuEarbuds.activity;
                    Logger2.debug(str, "background auto fota enable");
                    try {
                        // Loading by name initializes the update screen class; a missing class is only printed
                        Class<?> cls = Class.forName("com.samsung.accessory.hearablemgr.module.mainmenu.EarbudsSoftwareUpdateActivity");
                        activity2.startActivity(new Intent(activity2, cls));
                        return;
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Reached when BACKGROUND_AUTO_FOTA is off or the terms have not been accepted.
                Logger2.debug(cardMenuEarbuds.tag, "send broadcast : SOFTWARE_UPDATE");
                ShtCoreUtil.sendSoftwareUpdateEvent(Application.instance);
                return;
            // Every type other than 0 or 1 opens tips.
            default:
                Logger2.debug(cardMenuEarbuds.tag, "mOnClickItemTipsAndManual");
                com.bumptech.glide.c_2.N("2261", "102", null, null);
                Activity activity3 = cardMenuEarbuds.activity;
                activity3.startActivity(new Intent(activity3, (Class<?>) TipsListActivity.class));
                return;
        }
    }
}
