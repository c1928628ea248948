/*
 * Runs Download and install end to end against FotaServerStandIn. The first check finds the
 * installed version is the latest. After a newer version is published, the download and install
 * confirmations lead to the progress screen, and the firmware is sent. The earbuds, the app's
 * stored version and the server's device record must then all show it. The earbuds are then
 * reconnected, and a third version is published. Stopping the server after the download
 * confirmation shows makes that download fail, and the test expects the failure dialog.
 */
package com.welveza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import app.R;
import app.view.PreferenceStore;
import com.samsung.accessory.hearablemgr.Application;
import berry.dashboard.DashboardHelper;
import com.samsung.accessory.hearablemgr.module.mainmenu.EarbudsSoftwareUpdateActivity;
import com.welveza.ui.dialog.XUIDialogActivity;
import com.welveza.ui.downloadconfirm.XUIDownloadConfirmActivity;
import com.welveza.ui.installconfirm.XUIInstallConfirmActivity;
import com.welveza.ui.progress.XUIProgressActivity;
import earbuds.EarbudsStandIn;
import fotaserver.FotaServerStandIn;
import host.EarbudsRig;
import host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Earbuds software update -> Download and install, against the update server stand-in: the latest
 * is installed; a newer firmware is confirmed, downloaded, confirmed again and sent to the earbuds,
 * which then run it; a download that fails shows the download failure dialog.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EarbudsSoftwareUpdateTest {
    @Test
    public void checksDownloadsAndSendsTheUpdate() throws Exception {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        String old = earbuds.softwareVersion, newer = "R177XXU0A22A";
        FotaServerStandIn server = new FotaServerStandIn(earbuds.serialRight, old, FotaServerStandIn.firmware(old));
        server.start();
        // This registers free space of 1<<19 blocks on the data directory, so the download is not
        // refused for lack of room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        EarbudsRig.setUpAndConnect(earbuds);
        EarbudsSoftwareUpdateActivity screen = Robolectric.buildActivity(EarbudsSoftwareUpdateActivity.class).setup().get();

        screen.findViewById(R.id.layout_download_install).performClick();
        Screens.open(XUIDialogActivity.class);
        assertEquals("Earbuds software update: The latest software is already installed on your earbuds.", Screens.dialog());

        server.publish(newer, FotaServerStandIn.firmware(newer));
        screen.findViewById(R.id.layout_download_install).performClick();
        Screens.open(XUIDownloadConfirmActivity.class).binding.downloadButton.performClick();
        Screens.open(XUIInstallConfirmActivity.class).binding.primaryButton.performClick();
        // The flag is set once install is confirmed, and must clear again when the transfer ends.
        assertTrue(DashboardHelper.getCheckFotaUpdate2());
        XUIProgressActivity progress = Screens.open(XUIProgressActivity.class);
        // All three conditions must hold within 30000: the server recorded result "200", the
        // progress screen is finishing, and the flag is cleared.
        EarbudsRig.await(() -> server.results.contains("200") && progress.isFinishing() && !DashboardHelper.getCheckFotaUpdate2(), 30000);
        assertEquals(newer, earbuds.softwareVersion);
        assertEquals(newer, PreferenceStore.getString("preference_device_fw_version", null));
        // The server's record key uses the earbuds' address without colons, AA:BB:CC:DD:EE:01
        // becoming AABBCCDDEE01.
        assertEquals(newer, server.devices.get("TWID:AABBCCDDEE01"));

        // The earbuds restart with the new software; the phone connects them again.
        earbuds.disconnect();
        // Dropping and then restoring the profiles makes the phone connect the earbuds again.
        EarbudsRig.setProfilesConnected(earbuds, false);
        EarbudsRig.setProfilesConnected(earbuds, true);
        // A non-empty model name shows the app has read the earbuds' update info again after
        // reconnecting, so the next check can run.
        EarbudsRig.await(() -> !"".equals(Application.coreService.deviceFotaInfo.modelName), 15000);
        server.publish("R177XXU0A23A", FotaServerStandIn.firmware("R177XXU0A23A"));
        screen.findViewById(R.id.layout_download_install).performClick();
        XUIDownloadConfirmActivity confirm = Screens.open(XUIDownloadConfirmActivity.class);
        // The server is stopped after the confirmation screen appears and before its button is
        // clicked, so only the download itself fails.
        server.stop();
        confirm.binding.downloadButton.performClick();
        Screens.open(XUIDialogActivity.class);
        // The dialog text is the assertion message, so a different failure prints what was shown.
        assertTrue(Screens.dialog(), Screens.dialog().startsWith("Couldn't complete download: "));
    }
}
