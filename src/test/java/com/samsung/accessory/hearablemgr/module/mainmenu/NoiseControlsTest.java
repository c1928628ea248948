/*
 * The test drives noise controls three ways and waits up to five seconds for each effect. A tap on
 * home's seekbar at step 1 must reach the earbuds' state. A change the earbuds make themselves, to
 * 2, must move both the home slider and the core service's noiseControlMode. A chain of taps
 * through settings must turn on the one-earbud option on the earbuds.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.SeekBar;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import earbuds.EarbudsStandIn;
import host.AppStart;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Noise controls with one earbud worn: home's slider reaches the earbuds, their own change shows
 * on home, and the one-earbud switch (settings, hearing enhancements) reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class NoiseControlsTest {
    @Test
    public void homeSliderEarbudsTouchAndOneEarbudSwitch() {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        // The placement is set before AppStart.home, so the earbuds report it from the first
        // connection.
        earbuds.placementRight = 3;
        AppStart.home(earbuds);
        assertTrue(AppStart.tap("#layout_noise_controls_seekbar=1"));
        EarbudsRig.await(() -> earbuds.state().get("noise controls") == 1, 5000);

        earbuds.change("noise controls", 2);
        // The SeekBar is the first child of the seekbar layout on the current screen, and it is
        // looked up only after the earbuds' change.
        SeekBar slider = (SeekBar) ((ViewGroup) AppStart.screen().findViewById(R.id.layout_noise_controls_seekbar)).getChildAt(0);
        EarbudsRig.await(() -> slider.getProgress() == 2 && Application.coreService.deviceInfo.noiseControlMode == 2, 5000);

        // The && chain stops at the first tap that returns false, so the assert fails at the first
        // screen step it could not reach.
        assertTrue(AppStart.tap("Earbuds settings") && AppStart.tap("Hearing enhancements")
                && AppStart.tap("#layout_noise_controls_with_one_earbud") && AppStart.tap("#switch_bar"));
        EarbudsRig.await(() -> earbuds.state().get("one earbud noise controls") == 1, 5000);
    }
}
