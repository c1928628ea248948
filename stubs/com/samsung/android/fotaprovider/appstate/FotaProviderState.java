// Stand-in for the phone maker's FOTA provider state: the auto-update setting of the update agent.
package com.samsung.android.fotaprovider.appstate;

import com.samsung.accessory.fotaprovider.AutoUpdateState;

/** Keeps the auto-update setting for as long as the app runs; it starts as Wi-Fi only. */
public final class FotaProviderState {
    private static AutoUpdateState autoUpdate = AutoUpdateState.WIFI_ONLY;

    private FotaProviderState() {
    }

    public static void setAutoUpdate(AutoUpdateState state) {
        autoUpdate = state;
    }

    public static AutoUpdateState getAutoUpdateState() {
        return autoUpdate;
    }
}
