/*
 * Reacts to a broadcast by opening one of two screens. It does so only when DateUtils.isEnabled()
 * is true, the intent's packageName extra equals this app's package, and the package from
 * BerryUtil.getUhmPackageName2() is installed. With a core-service connection it opens
 * WelnetixVoiceWakeUpActivity. Without one it opens LaunchActivity, passing launch_mode 1009 and
 * the last Bluetooth address as deviceid. In every other case it returns without doing anything.
 */
package com.samsung.accessory.hearablemgr.core.aom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.WelnetixVoiceWakeUpActivity;

import app.model.Intrinsics;

import app.accessibility.BerryUtil;

import util.DateUtils;

public final class AomReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (DateUtils.isEnabled()) {
            try {
                BaseBundle extras = intent.getExtras();
                Intrinsics.checkNotNull(extras);
                // A NullPointerException while reading the extras is printed, and the broadcast is
                // then ignored.
                if (!Intrinsics.areEqual(extras.getString("packageName"), context.getPackageName())) {
                    return;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
            String uhmPackageName = BerryUtil.getUhmPackageName2();
            Intrinsics.checkNotNull(uhmPackageName);
            if (BerryUtil.isPackageInstalled(uhmPackageName)) {
                BerryUtil.getLastBtAddress();
                if (Application.coreService.isConnected()) {
                    Intent wakeUpIntent = new Intent(context, WelnetixVoiceWakeUpActivity.class);
                    wakeUpIntent.addFlags(335577088);
                    context.startActivity(wakeUpIntent);
                    return;
                }
                Intent launchIntent = new Intent(context, LaunchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("launch_mode", 1009);
                bundle.putString("deviceid", BerryUtil.getLastBtAddress());
                launchIntent.putExtras(bundle);
                launchIntent.addFlags(268435456);
                context.startActivity(launchIntent);
            }
        }
    }
}
