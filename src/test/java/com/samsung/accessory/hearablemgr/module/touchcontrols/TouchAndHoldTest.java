/*
 * Checks the touch and hold screen per earbud. A row picked in the left and right lists must reach
 * the EarbudsStandIn, and Noise controls exposes the modes it cycles through. Picking Mindfulness
 * shows a dialog; confirming it sends the choice and opens the health app. The health package is
 * installed on the phone first, so the app finds it when that choice is confirmed. The helper row
 * finds an option's clickable item by its displayed text.
 */
package com.samsung.accessory.hearablemgr.module.touchcontrols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import res.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Touch and hold: each earbud's action reaches the earbuds; mindfulness asks first and opens the health app. */
@RunWith(RobolectricTestRunner.class)
public class TouchAndHoldTest {
    @Test
    public void choicesPerEarbudReachTheEarbuds() {
        PackageInfo health = new PackageInfo();
        health.packageName = "com.sec.android.app.shealth";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(health);
        // setUpAndConnect returns the same EarbudsStandIn, and the test polls its state later.
        EarbudsStandIn earbuds = EarbudsRig.setUpAndConnect(new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01"));
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(IdRes.layout_touch_controls).performClick();
        // This turns touch and hold on, so its settings screen can be opened and used next.
        EarbudsRig.open(TouchControlsActivity.class).findViewById(IdRes.layout_touch_and_hold_switch).performClick();
        TouchAndHoldActivity screen = EarbudsRig.open(TouchAndHoldActivity.class);

        row(screen, IdRes.left_options_list, "Volume down").performClick();
        row(screen, IdRes.right_options_list, "Noise controls").performClick();
        // Both expected values must hold at once within the limit of 3000; the numbers are the
        // ones the earbuds store for the two picked rows.
        EarbudsRig.await(() -> earbuds.state().get("touch and hold left") == 3
                && earbuds.state().get("touch and hold right") == 2, 3000);
        // Noise controls opens the modes touch and hold switches between on that earbud.
        screen.findViewById(IdRes.noise_controls_third_layout).performClick();
        // This reads the modes from the app's device info with the argument 1. The test expects
        // index 0 off and indexes 1 and 2 on.
        boolean[] modes = TouchAndHoldActivity.getNoiseControlModes(Application.coreService.deviceInfo, 1);
        assertFalse(modes[0]);
        assertTrue(modes[1] && modes[2]);

        row(screen, IdRes.left_options_list, "Mindfulness").performClick();
        // Mindfulness asks before it applies, so the latest dialog must be an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        EarbudsRig.await(() -> earbuds.state().get("touch and hold left") == 5, 5000);
        // The health app is started from the application context, so the Intent is read from the
        // application's shadow, not the screen's.
        Intent health2 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.sec.android.app.shealth", health2.getPackage());
        assertTrue(health2.getDataString().contains("sc_id=mindfulness"));
    }

    /** The row of that earbud's list that shows the text. */
    private static View row(TouchAndHoldActivity screen, int list, String text) {
        // Each direct child of the list is one option row.
        ViewGroup rows = screen.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Each child must hold an option_textview; contentEquals compares its text without
            // converting it to a String.
            if (text.contentEquals(((TextView) row.findViewById(IdRes.option_textview)).getText())) {
                // The item_list view inside the row is returned, because that view takes the
                // click.
                return row.findViewById(IdRes.item_list);
            }
        }
        // If no row shows the text, the test fails with the text it looked for.
        throw new AssertionError("no row " + text);
    }
}
