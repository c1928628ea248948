/*
 * Covers automatic update after polling. A first manual check registers the device and sets the
 * polling time while the server still holds the earbuds' own version. Then a newer firmware is
 * published, the polling time is moved into the past, and the scheduled alarm is fired by hand.
 * The check it triggers must download without a confirmation screen and go straight to install
 * confirmation.
 */
package com.welveza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Environment;

import app.R;
import com.samsung.accessory.hearablemgr.module.mainmenu.EarbudsSoftwareUpdateActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.AutoUpdateSettingActivity;
import com.welveza.ui.dialog.XUIDialogActivity;
import com.welveza.ui.downloadconfirm.XUIDownloadConfirmActivity;
import com.welveza.ui.installconfirm.XUIInstallConfirmActivity;
import database.FotaDatabase;
import earbuds.EarbudsStandIn;
import fotaserver.FotaServerStandIn;
import host.EarbudsRig;
import host.Screens;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Auto update over Wi-Fi or mobile data: once the agent has checked (and so registered and set its
 * polling time), the polling alarm checks the server again when its time has come and downloads a
 * newer firmware without asking; the install confirmation follows.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AutoUpdateTest {
    @Test
    public void pollingDownloadsWithoutAsking() throws Exception {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        // The server starts with the version the earbuds already run, so the first check finds
        // nothing newer.
        FotaServerStandIn server = new FotaServerStandIn(earbuds.serialRight, earbuds.softwareVersion,
                FotaServerStandIn.firmware(earbuds.softwareVersion));
        server.start();
        // This registers the data directory as 1<<20 blocks, with 1<<19 free and 1<<19 available,
        // so the download has room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        EarbudsRig.setUpAndConnect(earbuds);
        EarbudsSoftwareUpdateActivity screen = Robolectric.buildActivity(EarbudsSoftwareUpdateActivity.class).setup().get();
        screen.findViewById(R.id.layout_auto_update).performClick();
        // This picks the auto update option whose view tag is 2.
        Screens.open(AutoUpdateSettingActivity.class).optionLayout.findViewWithTag(2).performClick();
        screen.findViewById(R.id.layout_download_install).performClick();
        // The first check ends on a dialog; opening it consumes that screen before the polling
        // part.
        Screens.open(XUIDialogActivity.class);

        server.publish("R177XXU0A22A", FotaServerStandIn.firmware("R177XXU0A22A"));
        // A day later the polling time has come and the alarm goes off.
        FotaDatabase.PollingInfo polling = FotaDatabase.getPollingInfo();
        // One millisecond in the past makes the next poll due when the alarm runs.
        polling.nextTime = System.currentTimeMillis() - 1;
        FotaDatabase.setPollingInfo(polling);
        // Sending the PendingIntent of the next scheduled alarm stands for the alarm going off.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        Screens.open(XUIInstallConfirmActivity.class);
        // The exact list and order are asserted. One POST registers the device, each of the two
        // checks GETs version.xml, and only the polling check downloads the .bin.
        assertEquals(Arrays.asList("POST /device/fumo/device/", "GET /firmware/E01/AABBCCDDEE01R/version.xml",
                "GET /firmware/E01/AABBCCDDEE01R/version.xml", "GET /firmware/E01/AABBCCDDEE01R/R177XXU0A22A.bin"), server.requests);
        assertFalse(Screens.shown.contains(XUIDownloadConfirmActivity.class));
    }
}
