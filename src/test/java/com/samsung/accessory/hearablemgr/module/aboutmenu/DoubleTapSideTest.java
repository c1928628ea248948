/*
 * Toggles the double-tap-side setting twice, first from Labs reached through home and settings,
 * then from its own screen, and waits each time for the earbuds' state to change. The own screen's
 * switch must start checked, which rests on the Labs toggle having reached the earbuds.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import res.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Double tap edge, from Labs and from its own screen, reaches the earbuds. */
@RunWith(RobolectricTestRunner.class)
public class DoubleTapSideTest {
    @Test
    public void labsAndItsScreenSetDoubleTapSide() {
        EarbudsStandIn earbuds = EarbudsRig.setUpAndConnect(new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01"));
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(IdRes.layout_item_card_menu_second).performClick();
        EarbudsRig.open(SettingsActivity.class).findViewById(IdRes.layout_item_labs).performClick();
        LabsActivity labs = EarbudsRig.open(LabsActivity.class);
        labs.doubleTapSideSwitch.performClick();
        // The earbuds' state is polled for up to 5000 ms until its "double tap side" entry reads
        // 1.
        EarbudsRig.await(() -> earbuds.state().get("double tap side") == 1, 5000);

        labs.findViewById(IdRes.layout_double_tap_side_switch).performClick();
        DoubleTapSideActivity screen = EarbudsRig.open(DoubleTapSideActivity.class);
        assertTrue(screen.switchBar.u.isChecked());
        screen.switchBar.performClick();
        // One click on the own screen's switch bar takes the entry back to 0, and the screen's
        // settings object follows.
        EarbudsRig.await(() -> earbuds.state().get("double tap side") == 0, 5000);
        assertFalse(screen.settings.doubleTapSideOn);
    }
}
