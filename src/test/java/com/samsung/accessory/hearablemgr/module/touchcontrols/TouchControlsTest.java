/*
 * Turns on touch controls from home's switch, then drives the touch controls screen. The gesture
 * switches and the lock switch must be reflected in the EarbudsStandIn's state. Home must show the
 * final state when it comes back.
 */
package com.samsung.accessory.hearablemgr.module.touchcontrols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import res.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Home's touch-controls switch and the touch controls screen set the earbuds' touchpad lock message. */
@RunWith(RobolectricTestRunner.class)
public class TouchControlsTest {
    @Test
    public void switchesReachTheEarbudsAndHomeAgrees() {
        EarbudsStandIn earbuds = EarbudsRig.setUpAndConnect(new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01"));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        CompoundButton homeSwitch = home.get().findViewById(IdRes.switch_touch_controls);
        // The click locks the touchpad from home; the next await confirms the earbuds received it.
        homeSwitch.performClick();
        EarbudsRig.await(() -> earbuds.state().get("touch controls") == 1, 5000);

        home.get().findViewById(IdRes.layout_touch_controls).performClick();
        TouchControlsActivity screen = EarbudsRig.open(TouchControlsActivity.class);
        // The screen opened after home's change must already show the on state.
        assertTrue(screen.switchPreference.u.isChecked());
        screen.switchDoubleTap.performClick();
        screen.switchTap.performClick();
        screen.switchTouchAndHold.performClick();
        // All three gesture values are checked together, because the clicks go out as separate
        // messages and may arrive in any order within the limit of 3000.
        EarbudsRig.await(() -> earbuds.state().get("double tap") == 1 && earbuds.state().get("single tap") == 0
                && earbuds.state().get("touch and hold") == 0, 3000);
        // The last gesture left on stays on.
        screen.switchDoubleTap.performClick();
        assertTrue(screen.switchDoubleTap.isChecked());
        screen.switchPreference.performClick();
        EarbudsRig.await(() -> earbuds.state().get("touch controls") == 0, 5000);
        // Turning the lock switch off leaves the gesture choice stored on the earbuds unchanged.
        assertEquals(1, (int) earbuds.state().get("double tap"));

        screen.finish();
        // Restarting and resuming home makes it reread the state, so the switch shows off.
        home.restart().resume();
        assertFalse(((CompoundButton) home.get().findViewById(IdRes.switch_touch_controls)).isChecked());
    }
}
