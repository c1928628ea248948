// Stand-in for the phone maker's FOTA provider state: the auto-update setting of the update agent.
package com.samsung.android.fotaprovider.appstate;

import android.content.Context;

import app.fotaprovider.FotaProviderApp;
import com.samsung.accessory.fotaprovider.AutoUpdateState;

/**
 * Keeps the auto-update setting in the provider's preferences, where the app's settings screens
 * write it; it starts as Wi-Fi only.
 */
public final class FotaProviderState {
    private FotaProviderState() {
    }

    public static void setAutoUpdate(AutoUpdateState state) {
        FotaProviderApp.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", Context.MODE_PRIVATE).edit()
                .putInt("FOTAPROVIDER_AUTO_UPDATE", state.getValue()).apply();
    }

    public static AutoUpdateState getAutoUpdateState() {
        return AutoUpdateState.getStateByValue(FotaProviderApp.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE",
                Context.MODE_PRIVATE).getInt("FOTAPROVIDER_AUTO_UPDATE", AutoUpdateState.WIFI_ONLY.getValue()));
    }
}
