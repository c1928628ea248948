/*
 * Handles clicks on the other apps menu card, with the action chosen by type: 0 opens Auracast
 * broadcast settings, 1 opens a diagnostics page through a voc URI, and any other value runs
 * find-my-earbuds. The two intent routes catch any exception thrown while building or starting the
 * intent and log it under the card's logTag. The find route follows the same order as
 * CardMenuClickListener type 0, but logs through AppLog.
 */
package app.home.cardui;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.module.home.card.CardMenuOtherApps;
import com.samsung.accessory.hearablemgr.module.mainmenu.FindMyEarbudsActivity;

import app.accessibility.BerryUtil;
import appregistry.AppInfo;
import app.cache.AppLogger;
import app.intent.AddressMasker;
import app.intent.DeviceUtils;
import logging.Logger2;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import applog.AppLog;
import ui.ViewClickListener;

public final class OtherAppsMenuClickListener extends ViewClickListener {
    public final int type;
    public final CardMenuOtherApps apps;

    public OtherAppsMenuClickListener(CardMenuOtherApps cardMenuOtherApps, int i) {
        this.type = i;
        this.apps = cardMenuOtherApps;
    }

    @Override
    public final void onViewClick(View view) {
        int i = this.type;
        final CardMenuOtherApps cardMenuOtherApps = this.apps;
        switch (i) {
            case 0:
                try {
                    com.bumptech.glide.c_2.N("event8138", "800", null, null);
                    Intent intent = new Intent();
                    // isVersionAtLeast(80500) selects the BLUETOOTH_AURACAST action with
                    // force_assistant and from_device_settings set; below that version, the
                    // LE_ASSISTANT_SETTINGS action is used without those extras.
                    if (DeviceUtils.isVersionAtLeast(80500)) {
                        intent.setAction("com.samsung.settings.BLUETOOTH_AURACAST");
                        intent.putExtra("force_assistant", true);
                        intent.putExtra("from_device_settings", true);
                    } else {
                        intent.setAction("android.settings.LE_ASSISTANT_SETTINGS");
                    }
                    // Both actions carry device_address taken from coreService.deviceInfo.
                    intent.putExtra("device_address", Application.coreService.deviceInfo.deviceAddress);
                    cardMenuOtherApps.mActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    AppLog.logException(e, "Can't start Auracast broadcast : ", cardMenuOtherApps.logTag);
                    return;
                }
            case 1:
                // N and the SDLog line run before the try, so they happen even when the VIEW
                // intent fails.
                com.bumptech.glide.c_2.N(SA.Event.DIAGNOSTICS, SA.Screen.EARBUDS_SETTINGS, null, null);
                SDLog.debug(cardMenuOtherApps.logTag, "mOnClickItemDiagnostics", "Diagnostics menu is clicked");
                try {
                    Uri uri = Uri.parse("voc://view/main?tab=GETHELP&referer=BUDS_PLUGIN");
                    // An ACTION_VIEW intent on the voc URI, whose query carries tab=GETHELP and
                    // referer=BUDS_PLUGIN.
                    Intent intent2 = new Intent("android.intent.action.VIEW", uri);
                    cardMenuOtherApps.mActivity.startActivity(intent2);
                    return;
                } catch (Exception e2) {
                    // Only the exception message is logged; the stack trace is not.
                    String message = "exception occurred " + e2.getMessage();
                    SDLog.error(cardMenuOtherApps.logTag, "mOnClickItemDiagnostics", message);
                    return;
                }
            default:
                Logger2.debug(cardMenuOtherApps.logTag, "mOnClickItemFindMyEarbuds");
                Logger2.debug(cardMenuOtherApps.logTag, "setOnClickItemFindEarBuds");
                // Registration is checked for the latest launch device, while the launch below
                // prefers the connected device when there is one.
                boolean isFindRegistered = BerryUtil.isFindRegistered(Application.instance, AppInfo.getLatestLaunchDevice());
                Activity activity = cardMenuOtherApps.mActivity;
                if (isFindRegistered && FeatureFlags.isFeatureEnabled(Feature.OFFLINE_FINDING)) {
                    com.bumptech.glide.c_2.N("2307", "102", null, "a");
                    BluetoothDevice connectedDevice = Application.coreService.getConnectedDevice();
                    // With nothing connected, find uses the latest launch device; the address is
                    // masked before logging.
                    if (connectedDevice == null) {
                        String latestLaunchDevice = AppInfo.getLatestLaunchDevice();
                        AppLog.logMessage("Latest launch device: ", AddressMasker.mask(latestLaunchDevice), cardMenuOtherApps.logTag);
                        BerryUtil.startSmartThingsFind2(activity, latestLaunchDevice);
                        return;
                    }
                    String address = connectedDevice.getAddress();
                    AppLog.logMessage("Current device: ", AddressMasker.mask(address), cardMenuOtherApps.logTag);
                    BerryUtil.startSmartThingsFind2(activity, address);
                    return;
                }
                // Reached when the device is not registered or OFFLINE_FINDING is off; AppLogger
                // is tried before the built-in FindMyEarbudsActivity.
                if (AppLogger.isAvailable(false)) {
                    com.bumptech.glide.c_2.N("2307", "102", null, null);
                    AppLogger.launchForDevice(activity, AppInfo.getLatestLaunchDevice());
                    return;
                } else {
                    com.bumptech.glide.c_2.N("2307", "102", null, "b");
                    activity.startActivity(new Intent(activity, (Class<?>) FindMyEarbudsActivity.class));
                    return;
                }
        }
    }
}
