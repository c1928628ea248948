/*
 * Turns on the 360 audio switch under Sound effects and checks two things: the earbuds record it,
 * and the screen shows the switch on after being left and reopened. It uses the same
 * ro.build.version.oneui override that AppStart documents for the newer home screen.
 */
package com.samsung.accessory.hearablemgr.module.soundeffect;

import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import app.R;
import earbuds.EarbudsStandIn;
import host.AppStart;
import host.EarbudsRig;
import host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

/** The newer home -> Sound effects on a phone that can track: the 360 audio switch reaches the earbuds and shows again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", application = Phone.Tracking.class)
public class SoundEffectTest {
    @Test
    public void spatialAudioSwitchReachesTheEarbudsAndShowsOnReopening() {
        ShadowSystemProperties.override("ro.build.version.oneui", "80000");
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        AppStart.home(earbuds);
        assertTrue(AppStart.tap("Sound effects") && AppStart.tap("#switch_360_audio"));
        // This waits until the EarbudsStandIn's state reads 1 for spatial audio, with a limit of
        // 5000. Leaving the screen before that could reopen it before the setting has
        // round-tripped.
        EarbudsRig.await(() -> earbuds.state().get("spatial audio") == 1, 5000);
        assertTrue(AppStart.tap("back") && AppStart.tap("Sound effects"));
        // The reopened screen must take the switch state from what was stored or read back, not
        // from the view that was left.
        assertTrue(((CompoundButton) AppStart.screen().findViewById(R.id.switch_360_audio)).isChecked());
    }
}
