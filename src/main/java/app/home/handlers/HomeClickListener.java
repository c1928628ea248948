/*
 * Handles several home-screen clicks, chosen by an action code fixed at construction. Codes 0 and
 * 1 handle the OOBE tip card's action button for two home activity types. Code 2 closes the
 * activity. Any other code opens either the voice wake-up screen or the launch screen, depending
 * on whether the core service is connected, and then closes the current activity.
 */
package app.home.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.WelnetixVoiceWakeUpActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsListActivity;

import res.IdRes;
import app.view.PreferenceStore;
import appregistry.AppInfo;
import logging.Logger2;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    /**
     * For action 0 this must be a HomeActivity, and for action 1 a HomeOneUI8xActivity, because
     * those cases cast it. Any other type throws ClassCastException on click.
     */
    public final Activity activity;

    public HomeClickListener(Activity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Only a click on the text_action view does anything; clicks on other views using
                // this listener are ignored.
                if (v.getId() == IdRes.text_action) {
                    Logger2.info("Berry_HomeActivityModel", "CardOobeTips Click OOBE Tip card Let's go button.");
                    c_2.N(SA.Event.TIPS_LETS_GO, "102", null, null);
                    ((HomeActivity) this.activity).updateTipCard();
                    // After the tip card is refreshed, the tips list opens with idpage 1.
                    Activity activity = this.activity;
                    Intent _intent = new Intent(activity, TipsListActivity.class);
                    _intent.putExtra("idpage", 1);
                    activity.startActivity(_intent);
                    // Boolean.FALSE is stored under the show-again key, scoped to the current
                    // device address. The write happens after the tips list has been started.
                    PreferenceStore.putValue("preference_tipcards.oobe_card_show_again", Boolean.FALSE, AppInfo.deviceAddress(), false);
                    break;
                }
                break;
            case 1:
                if (v.getId() == IdRes.text_action) {
                    Logger2.info("Berry_HomeActivityModel", "CardOobeTips Click OOBE Tip card Let's go button.");
                    c_2.N(SA.Event.TIPS_LETS_GO, "102", null, null);
                    ((HomeOneUI8xActivity) this.activity).updateTipCard2();
                    // Same steps as case 0, but the refresh call goes through the other home
                    // activity type.
                    Activity activity2 = this.activity;
                    Intent _intent2 = new Intent(activity2, TipsListActivity.class);
                    _intent2.putExtra("idpage", 1);
                    activity2.startActivity(_intent2);
                    PreferenceStore.putValue("preference_tipcards.oobe_card_show_again", Boolean.FALSE, AppInfo.deviceAddress(), false);
                    break;
                }
                break;
            // Finishes the activity without starting anything.
            case 2:
                Activity activity3 = this.activity;
                activity3.finish();
                break;
            default:
                Activity activity4 = this.activity;
                // The connection state picks the target. Connected opens the voice wake-up screen.
                // Disconnected opens LaunchActivity with the host package as "deviceid". Each
                // branch adds its own raw flag value.
                if (Application.coreService.isConnected()) {
                    activity4.startActivity(new Intent(activity4, WelnetixVoiceWakeUpActivity.class).addFlags(335577088));
                } else {
                    Intent intent = new Intent(activity4, LaunchActivity.class);
                    intent.putExtra("deviceid", AppInfo.hostPackage());
                    activity4.startActivity(intent.addFlags(268468224));
                }
                // Runs on both branches, after the new activity has been requested.
                activity4.finish();
                break;
        }
    }
}
