/*
 * The earbuds are paired, set up and connected, and the equalizer type is set to 1 until the
 * earbuds report it. The test then builds the settings screen and checks the equalizer row's
 * description, and that the equalizer and about rows start their own screens. It confirms Reset in
 * its dialog and checks the outcome: the earbuds' routine receiver is gone, their equalizer is
 * back at 0, request byte 80 was sent, a toast was shown, and the screen finishes. The host's
 * setup activity starts next and no device stays connected. Every row tap goes through tap, which
 * waits out the app's tap guard.
 */
package com.samsung.accessory.hearablemgr.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import app.galteto.util.GaltetoUtils;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import app.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The earbuds settings list: its rows open their screens, and Reset asks, resets the earbuds and forgets them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /** A tap, then the 600 ms in which the app takes no other. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Advancing 700 ms, more than the 600 ms guard, makes sure the next tap is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    @Test
    public void rowsOpenTheirScreensAndResetClearsTheEarbuds() {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsRig.pair(earbuds);
        EarbudsRig.markSetUp(earbuds);
        EarbudsRig.connect(earbuds);
        GaltetoUtils.setEqualizerType(1, true);
        // The test waits for the earbuds' own state, so the settings screen built next already has
        // type 1 to describe.
        EarbudsRig.await(() -> earbuds.state().get("equalizer") == 1, 5000);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        TextView equalizer = settings.findViewById(R.id.text_description_equalizer);
        assertEquals("Bass boost", equalizer.getText().toString());
        tap(settings, R.id.layout_item_equalizer);
        // getNextStartedActivity consumes each intent, so the following check sees only the about
        // screen's start.
        assertEquals(EqualizerActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tap(settings, R.id.layout_item_about_earbuds);
        assertEquals(AboutEarbudsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        tap(settings, R.id.layout_item_reset);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_reset).performClick();
        // The test polls for up to 5 seconds until the routine receiver manager no longer finds
        // the address, which marks the earbuds as forgotten.
        EarbudsRig.await(() -> Application.routineReceiverManager.findByAddress(earbuds.address) == null, 5000);
        assertEquals(0, (int) earbuds.state().get("equalizer"));
        // requests records the bytes the earbuds received, and the reset must be among them.
        assertTrue(earbuds.requests.contains((byte) 80));
        assertEquals(settings.getString(res.StringRes.earbuds_reset), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        // No other earbuds: the host's setup takes over.
        assertEquals("com.samsung.android.app.watchmanager.setupwizard.LaunchActivityFromPlugin",
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertNull(Application.coreService.connectedDevice);
    }
}
