package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.R;
import earbuds.EarbudsStandIn;
import host.AppStart;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home -> Earbuds settings -> Equalizer: each preset reaches the earbuds; the settings list names the chosen one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class EqualizerTest {
    @Test
    public void eachPresetReachesTheEarbudsAndTheListShowsIt() {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        AppStart.home(earbuds);
        assertTrue(AppStart.tap("Earbuds settings") && AppStart.tap("Equalizer"));
        // Dynamic comes again after Normal, so the last pick moves the value from 0 to 3 and the
        // list is checked against a preset picked twice.
        String[] presets = {"Bass boost", "Soft", "Dynamic", "Clear", "Treble boost", "Normal", "Dynamic"};
        int[] values = {1, 2, 3, 4, 5, 0, 3};
        for (int i = 0; i < presets.length; i++) {
            // Copied into an effectively final local so the lambda can capture it.
            int value = values[i];
            assertTrue(presets[i], AppStart.tap(presets[i]));
            EarbudsRig.await(() -> earbuds.state().get("equalizer") == value, 5000);
        }
        AppStart.tap("back");
        assertEquals("Dynamic", ((TextView) AppStart.screen().findViewById(R.id.text_description_equalizer)).getText().toString());
    }
}
