/*
 * Connects the first of two paired earbuds, opens the dashboard sheet from home's button, and
 * checks its connected and disconnected lists. The sheet, the launcher and the second home are
 * each built from the intent the previous activity started, so the steps only work in this order.
 * The row helper is shared with the battery test in this package.
 */
package com.samsung.accessory.hearablemgr.module.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.PreferenceStore;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import res.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home's device switcher lists both paired earbuds by state; it disconnects one and connects the other. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSwitcherTest {
    @Test
    public void listsDisconnectsAndConnects() {
        EarbudsStandIn first = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsStandIn second = new EarbudsStandIn("Buds2 (EE02)", "AA:BB:CC:DD:EE:02");
        // After this, first is connected and second is paired but not connected, so each list
        // starts with one row.
        EarbudsRig.connectFirstOfTwo(first, second);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(IdRes.fab_button_layout).performClick();
        Activity sheet = Robolectric.buildActivity(DeviceDashboardBottomSheetActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView connected = sheet.findViewById(IdRes.dashboard_recycler_view);
        RecyclerView others = sheet.findViewById(IdRes.dashboard_disconnected_recycler_view);
        // Listed by state, each with its link button; the connected earbuds' button disconnects
        // them, as the user's own choice.
        assertEquals(1, connected.getChildCount());
        assertEquals(View.VISIBLE, row(others, second.name).findViewById(IdRes.connection_button_layout).getVisibility());
        row(connected, first.name).findViewById(IdRes.connection_button_layout).performClick();
        // Waits up to 10000 ms for both: the earbuds dropping the link and the disconnected list
        // redrawn with both rows.
        EarbudsRig.await(() -> !first.isConnected() && others.getChildCount() == 2, 10000);
        // The flag is stored per address, keyed by the disconnected earbuds' address.
        assertTrue(PreferenceStore.getBoolean("home_activity.disconnected_by_user", first.address, false));

        // Picking the other earbuds starts the app for them, and home connects to them.
        row(others, second.name).performClick();
        Intent launch = shadowOf(sheet).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // The launcher's next started intent builds home, and that home is what connects to the
        // picked earbuds.
        Robolectric.buildActivity(HomeActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        // Up to 15000 ms, until both the earbuds and the app's core service report the second pair
        // connected.
        EarbudsRig.await(() -> second.isConnected() && Application.coreService.isConnectedTo(second.address), 15000);
    }

    /** The list's row for the earbuds with that name (its clickable device layout). */
    static View row(RecyclerView list, String name) {
        // Only the RecyclerView's attached children are searched, so a row not laid out is
        // reported as missing. The name must match the description text exactly, and the inner
        // device layout is returned because that is the part a click goes to.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(IdRes.item_device_desc)).getText().toString())) {
                return row.findViewById(IdRes.item_device_layout);
            }
        }
        // An AssertionError makes a missing row read as a test failure naming the earbuds.
        throw new AssertionError(name + " not listed");
    }
}
