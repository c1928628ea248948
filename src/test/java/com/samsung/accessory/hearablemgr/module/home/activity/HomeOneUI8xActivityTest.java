/*
 * Builds the newer home for connected earbuds and checks that its name and battery texts follow
 * the earbuds' changes. Setting the right earbud's placement to 3 brings up the case level, and
 * dropping the profiles before disconnecting makes the screen close while showing its disconnected
 * text.
 */
package com.samsung.accessory.hearablemgr.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.R;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/** The newer home shows the earbuds' name and battery as they change, and closes when they disconnect. */
@RunWith(RobolectricTestRunner.class)
public class HomeOneUI8xActivityTest {
    private HomeOneUI8xActivity home;

    @Test
    public void showsBatteryAndClosesOnDisconnect() {
        // The property override must come before the home is built.
        ShadowSystemProperties.override("ro.build.version.oneui", "80000");
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        earbuds.batteryLeft = 85;
        earbuds.batteryRight = 70;
        EarbudsRig.setUpAndConnect(earbuds);
        home = Robolectric.buildActivity(HomeOneUI8xActivity.class).setup().get();
        assertEquals("Buds2 (EE01)", text(R.id.text_app_name_large));
        // The two levels show without side labels, unlike the older home's "L 85% • R 70%".
        assertEquals("85% 70%", text(R.id.info_battery_primary) + " " + text(R.id.info_battery_secondary));

        // Placement 3 together with statusChanged updates both the right level and the case level
        // shown.
        earbuds.placementRight = 3;
        earbuds.batteryRight = 50;
        earbuds.statusChanged();
        EarbudsRig.await(() -> text(R.id.info_battery_secondary).equals("50%"), 5000);
        // The case shows 60% although this test sets no case level, so it comes from the earbuds
        // object's own value.
        assertEquals("60%", text(R.id.info_battery_case));

        EarbudsRig.setProfilesConnected(earbuds, false);
        earbuds.disconnect();
        // Waits up to 5000 ms for the screen to finish; its disconnected text is still shown while
        // it closes.
        EarbudsRig.await(() -> home.isFinishing(), 5000);
        assertTrue(home.findViewById(R.id.text_disconnected).isShown());
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
