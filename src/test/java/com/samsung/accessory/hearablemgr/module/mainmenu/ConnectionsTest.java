/*
 * Walks the connections screen opened from the newer home. Turning calls off lowers the headset
 * priority that the host's Bluetooth support provider reports, while audio stays on. With the
 * earbuds fully disconnected, turning calls back on must reconnect them. The seamless connection
 * switch is then turned off, which after a refresh hides the auto-switch row, and confirming reset
 * must send a request to the earbuds. One screen instance serves every step, so its switches carry
 * state from step to step.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import appregistry.AppInfo;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import res.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Connections: calls and audio through the host's provider, seamless connection, and reset; turning
 * calls on while the earbuds are away connects them.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionsTest {
    @Test
    public void setsCallsSeamlessConnectionAndResets() {
        EarbudsStandIn earbuds = EarbudsRig.setUpAndConnect(new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01"));
        ShadowSystemProperties.override("ro.build.version.oneui", "80000");
        Robolectric.buildActivity(HomeOneUI8xActivity.class).setup().get().findViewById(IdRes.layout_item_connections).performClick();
        // EarbudsRig.open picks up the screen that the previous tap started.
        ConnectionsActivity screen = EarbudsRig.open(ConnectionsActivity.class);
        assertTrue(screen.callsSwitch.isChecked());
        screen.callsSwitch.performClick();
        // The provider call returns a bundle holding the headset priority; 0 is expected once
        // calls are off.
        assertEquals(0, screen.getContentResolver().call(screen.bluetoothSupportUri, "semGetPriority",
                AppInfo.getAppId(), null).getInt("semGetPriorityHeadset"));
        assertTrue(screen.audioSwitch.isChecked());
        // Turning calls back on while the earbuds are away connects them.
        EarbudsRig.setProfilesConnected(earbuds, false);
        earbuds.disconnect();
        EarbudsRig.await(() -> !earbuds.isConnected() && !Application.coreService.isConnected(), 5000);
        screen.callsSwitch.performClick();
        // Reconnecting gets 15 s, three times the other waits.
        EarbudsRig.await(() -> earbuds.isConnected() && Application.coreService.isConnected(), 15000);

        screen.findViewById(IdRes.layout_seamless).performClick();
        SeamlessConnectionActivity seamless = EarbudsRig.open(SeamlessConnectionActivity.class);
        assertTrue(seamless.switchBar.u.isChecked());
        seamless.switchBar.performClick();
        assertFalse(seamless.deviceState.seamlessConnection);
        // Refreshed by hand so the screen rereads the seamless flag that the other screen changed.
        screen.refreshState();
        assertEquals(View.GONE, screen.findViewById(IdRes.layout_autoswitch).getVisibility());

        screen.findViewById(IdRes.layout_reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.button_reset).performClick();
        EarbudsRig.await(() -> earbuds.requests.contains((byte) 80), 5000);
    }
}
