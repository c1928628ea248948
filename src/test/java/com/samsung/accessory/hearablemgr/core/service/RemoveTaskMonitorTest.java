package com.samsung.accessory.hearablemgr.core.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The plug-in's life under the host: ready at start, ended when the host starts another device's plug-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoveTaskMonitorTest {
    private static final String START_PLUGIN = "com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN";

    @Test
    public void readyAtStartAndEndsForAnotherPlugin() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.samsung.accessory.hearablemgr.ACTION_MESSENGER_READY".equals(i.getAction())));

        // Home starts the monitor, as it does on every start.
        EarbudsRig.markSetUp(new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01"));
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent monitor = shadowOf(app).getAllStartedServices().stream()
                .filter(i -> i.getComponent().getClassName().equals(RemoveTaskMonitor.class.getName())).findFirst().get();
        Robolectric.buildService(RemoveTaskMonitor.class, monitor).create().startCommand(0, 1);

        // The host starts this plug-in again: the app keeps running.
        app.sendBroadcast(new Intent(START_PLUGIN).putExtra("package_name", app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // The host starts another device's plug-in: the app ends.
        app.sendBroadcast(new Intent(START_PLUGIN).putExtra("package_name", "com.samsung.android.app.watchplugin"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
