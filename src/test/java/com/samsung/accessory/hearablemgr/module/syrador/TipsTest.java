/*
 * Drives the tips list, a tip page and the user manual menu item with Robolectric directly. The
 * activities a click starts are not run by Robolectric. Instead, each started Intent is read with
 * getNextStartedActivity, and the next activity is built from it. The earbuds are paired, marked
 * set up and connected first, so the screens have a device to describe.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import static host.AppStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.R;
import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchControlsActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tips list opens the tip pages, a page's button opens the screen it describes, and the manual opens online. */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {
    @Test
    public void tipPagesOpenTheirScreensAndTheManual() {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsRig.pair(earbuds);
        EarbudsRig.markSetUp(earbuds);
        EarbudsRig.connect(earbuds);
        Activity list = Robolectric.buildActivity(TipsListActivity.class).setup().get();
        // This matches the TextView whose text equals "Touch controls", which is usually not the
        // view that handles the click.
        View row = find(list.findViewById(R.id.menu_list), v -> v instanceof TextView && "Touch controls".contentEquals(((TextView) v).getText()));
        // The loop climbs to the first clickable ancestor, such as the row layout, which takes the
        // click. It needs one to exist below the root.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(TipsAndUserManualActivity.class.getName(), page.getComponent().getClassName());

        // The page is built from the captured Intent, so it gets whatever extras the list put
        // there to choose the tip.
        TipsAndUserManualActivity tips = Robolectric.buildActivity(TipsAndUserManualActivity.class, page).setup().get();
        // Running the main looper lets the pager lay out and populate its pages before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager can hold neighbouring pages with the same ids, so isShown picks the one on
        // screen.
        View title = find(tips.viewPager, v -> v.getId() == R.id.text_tips_basic_title && v.isShown());
        assertEquals("Touch controls", ((TextView) title).getText().toString());
        find(tips.viewPager, v -> v.getId() == R.id.layout_tips_basic_button && v.isShown()).performClick();
        assertEquals(TouchControlsActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());

        tips.onOptionsItemSelected(tips.userManualItem);
        Intent manual = shadowOf(tips).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        // The URL is the assertion message, so a mismatch prints the address that was actually
        // built.
        assertTrue(manual.getDataString(), manual.getDataString().endsWith("/SM-R177/nos"));
    }
}
