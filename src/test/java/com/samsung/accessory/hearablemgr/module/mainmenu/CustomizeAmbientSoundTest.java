package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import app.R;
import earbuds.EarbudsStandIn;
import host.AppStart;
import host.EarbudsRig;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings -> Hearing enhancements -> Customize ambient sound: on, levels and tone reach the earbuds and show again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CustomizeAmbientSoundTest {
    @Test
    public void onLevelsAndToneReachTheEarbudsAndShowOnReopening() {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        AppStart.home(earbuds);
        for (String step : new String[]{"Earbuds settings", "Hearing enhancements", "#layout_customize_ambient_sound",
                "#switch_bar", "#image_ambient_sound_left_plus", "#image_ambient_sound_left_plus",
                "#image_ambient_sound_right_plus", "#seekbar_ambient_sound_tone=3"}) {
            // The step text is the assertion message, so a failed tap names itself.
            assertTrue(step, AppStart.tap(step));
        }
        // The wait keys on the tone, the last step; the other values are then read without
        // waiting.
        EarbudsRig.await(() -> earbuds.state().get("custom ambient tone") == 3, 5000);
        Map<String, Integer> state = earbuds.state();
        assertEquals(1, (int) state.get("custom ambient"));
        // Two left taps and one right tap give 0x21: the left level 2 in the high hex digit and
        // the right level 1 in the low one.
        assertEquals(0x21, (int) state.get("custom ambient levels"));

        assertTrue(AppStart.tap("back") && AppStart.tap("#layout_customize_ambient_sound"));
        int[] shown = new int[3];
        int[] ids = {R.id.seekbar_ambient_sound_left, R.id.seekbar_ambient_sound_right, R.id.seekbar_ambient_sound_tone};
        for (int i = 0; i < 3; i++) {
            shown[i] = ((SeekBar) AppStart.screen().findViewById(ids[i])).getProgress();
        }
        // Left, right and tone bars must read 2, 1 and 3 after reopening, matching the values
        // sent.
        assertEquals("[2, 1, 3]", java.util.Arrays.toString(shown));
    }
}
