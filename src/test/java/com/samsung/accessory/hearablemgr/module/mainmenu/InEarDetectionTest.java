/*
 * The test connects earbuds, taps home's second menu card and opens the settings screen, then taps
 * the in-ear detection row twice. The first tap happens with the audio mode set to an ongoing
 * call, so it only shows a toast and starts no screen. The second tap happens after the mode is
 * back to normal and opens the in-ear detection screen. That screen's switch starts checked, and
 * tapping it turns the flag off in the core service's device info.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import res.IdRes;
import res.StringRes;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** In-ear detection: shown as the earbuds report it, switched on the phone, not opened during a call. */
@RunWith(RobolectricTestRunner.class)
public class InEarDetectionTest {
    @Test
    public void switchesInEarDetectionOutsideCalls() {
        EarbudsStandIn earbuds = EarbudsRig.setUpAndConnect(new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01"));
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(IdRes.layout_item_card_menu_second).performClick();
        SettingsActivity settings = EarbudsRig.open(SettingsActivity.class);
        AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
        // Setting the mode on the activity's AudioManager is the only thing that puts the phone in
        // a call here, and the row's check reads it back.
        audio.setMode(AudioManager.MODE_IN_CALL);
        settings.findViewById(R.id.layout_item_in_ear_detection).performClick();
        assertEquals(settings.getString(StringRes.cant_change_settings_during_a_call), ShadowToast.getTextOfLatestToast());
        // Peeking leaves the queue as it is, and a null result shows the blocked tap started no
        // activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        audio.setMode(AudioManager.MODE_NORMAL);
        // Advancing the main looper by a second keeps this tap clear of the 600 ms in which the
        // settings list ignores a second tap (see SettingsActivityTest.tap).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.findViewById(R.id.layout_item_in_ear_detection).performClick();
        InEarDetectionActivity screen = EarbudsRig.open(InEarDetectionActivity.class);
        // The switch starts checked because it reflects the state the earbuds reported on
        // connecting.
        assertTrue(screen.inEarSwitchBar.u.isChecked());
        screen.inEarSwitchBar.performClick();
        assertFalse(Application.coreService.deviceInfo.inEarDetectionOn);
    }
}
