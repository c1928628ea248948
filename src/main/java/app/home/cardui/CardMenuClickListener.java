/*
 * Handles a click on one row of the home card menu, with the row chosen by the type given at
 * construction: 0 runs find-my-earbuds, 1 opens SettingsActivity, and any other value opens
 * TipsListActivity. Each launch starts from the activity held by the CardMenu. Find-my-earbuds
 * tries three routes in order: BerryUtil.startSmartThingsFind2 when the latest launch device is
 * registered for find and OFFLINE_FINDING is on, then AppLogger when it reports itself available,
 * then the built-in FindMyEarbudsActivity.
 */
package app.home.cardui;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.card.CardMenu;
import com.samsung.accessory.hearablemgr.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsListActivity;

import app.accessibility.BerryUtil;
import appregistry.AppInfo;
import app.cache.AppLogger;
import app.intent.AddressMasker;
import logging.Logger2;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import ui.ViewClickListener;

public final class CardMenuClickListener extends ViewClickListener {
    /**
     * Selects the branch that onViewClick runs; it is fixed at construction.
     */
    public final int type;
    public final CardMenu menu;

    public CardMenuClickListener(CardMenu cardMenu, int i) {
        this.type = i;
        this.menu = cardMenu;
    }

    @Override
    public final void onViewClick(View view) {
        int i = this.type;
        CardMenu cardMenu = this.menu;
        switch (i) {
            case 0:
                Logger2.debug("Berry_CardMenu", "mOnClickItemFindMyEarbuds");
                Logger2.debug("Berry_CardMenu", "setOnClickItemFindEarBuds");
                // Registration is checked against the latest launch device, not the connected one,
                // so the device that is checked can differ from the device that is then launched.
                boolean isFindRegistered = BerryUtil.isFindRegistered(Application.instance, AppInfo.getLatestLaunchDevice());
                Activity activity = cardMenu.activity;
                if (isFindRegistered && FeatureFlags.isFeatureEnabled(Feature.OFFLINE_FINDING)) {
                    // The last argument to N differs by route: "a" here, null on the AppLogger
                    // route and "b" on the FindMyEarbudsActivity route.
                    com.bumptech.glide.c_2.N("2307", "102", null, "a");
                    BluetoothDevice connectedDevice = Application.coreService.getConnectedDevice();
                    // With no device connected, find falls back to the latest launch device; the
                    // address is masked before it is logged.
                    if (connectedDevice == null) {
                        String latestLaunchDevice = AppInfo.getLatestLaunchDevice();
                        Log.i("Berry_CardMenu", "Latest launch device: " + AddressMasker.mask(latestLaunchDevice));
                        BerryUtil.startSmartThingsFind2(activity, latestLaunchDevice);
                        return;
                    }
                    String address = connectedDevice.getAddress();
                    Log.i("Berry_CardMenu", "Current device: " + AddressMasker.mask(address));
                    BerryUtil.startSmartThingsFind2(activity, address);
                    return;
                }
                // Reached when the device is not registered or OFFLINE_FINDING is off;
                // AppLogger.isAvailable(false) then chooses between AppLogger and the built-in
                // screen.
                if (AppLogger.isAvailable(false)) {
                    com.bumptech.glide.c_2.N("2307", "102", null, null);
                    AppLogger.launchForDevice(activity, AppInfo.getLatestLaunchDevice());
                    return;
                } else {
                    com.bumptech.glide.c_2.N("2307", "102", null, "b");
                    activity.startActivity(new Intent(activity, (Class<?>) FindMyEarbudsActivity.class));
                    return;
                }
            // For Settings, N runs after startActivity; in the find and tips cases it runs first.
            case 1:
                Logger2.debug("Berry_CardMenu", "mOnClickItemEarbudsSettings");
                cardMenu.activity.startActivity(new Intent(cardMenu.activity, (Class<?>) SettingsActivity.class));
                com.bumptech.glide.c_2.N("1020", "102", null, null);
                return;
            // Every type other than 0 or 1 lands here, so an unexpected value opens tips.
            default:
                Logger2.debug("Berry_CardMenu", "mOnClickItemTipsAndManual");
                com.bumptech.glide.c_2.N("2261", "102", null, null);
                cardMenu.activity.startActivity(new Intent(cardMenu.activity, (Class<?>) TipsListActivity.class));
                return;
        }
    }
}
