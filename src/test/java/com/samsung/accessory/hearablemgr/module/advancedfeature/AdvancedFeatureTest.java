/*
 * Opens advanced features from the newer home and clicks two switches, checking after each click
 * that the screen's settings object follows, then opens Labs from that screen.
 */
package com.samsung.accessory.hearablemgr.module.advancedfeature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import res.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/** Advanced features: in-ear detection and ambient sound during calls switch, Labs opens. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedFeatureTest {
    @Test
    public void switchesAndRowsWork() {
        EarbudsStandIn earbuds = EarbudsRig.setUpAndConnect(new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01"));
        // Sets ro.build.version.oneui to 80000 before the newer home is built, as the other
        // newer-home tests here do.
        ShadowSystemProperties.override("ro.build.version.oneui", "80000");
        Robolectric.buildActivity(HomeOneUI8xActivity.class).setup().get().findViewById(IdRes.layout_item_advanced_features).performClick();
        AdvancedFeatureActivity screen = EarbudsRig.open(AdvancedFeatureActivity.class);
        // In-ear detection starts on after setup, so one click turns it off; ambient sound during
        // calls starts off, so one click turns it on.
        assertTrue(screen.inEarDetectionSwitch.isChecked());
        screen.inEarDetectionSwitch.performClick();
        assertFalse(screen.settings.inEarDetectionOn);
        screen.ambientSoundSwitch.performClick();
        assertTrue(screen.settings.ambientDuringCallsOn);
        screen.findViewById(IdRes.layout_item_labs).performClick();
        EarbudsRig.open(LabsActivity.class);
    }
}
