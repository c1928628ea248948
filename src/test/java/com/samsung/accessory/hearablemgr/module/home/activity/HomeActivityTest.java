package com.samsung.accessory.hearablemgr.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.R;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home shows the earbuds' name and battery as they change, the connection, and the connected devices' pager. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Test
    public void showsBatteryConnectionAndPager() {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        earbuds.batteryLeft = 85;
        earbuds.batteryRight = 70;
        EarbudsRig.pair(earbuds);
        EarbudsRig.markSetUp(earbuds);
        EarbudsRig.addConnectedWearable("Watch (EE10)", "AA:BB:CC:DD:EE:10");
        EarbudsRig.connect(earbuds);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Buds2 (EE01)", text(R.id.text_app_name_large));
        assertEquals("L 85% • R 70%", text(R.id.text_battery_earbuds_primary) + text(R.id.text_battery_earbuds_secondary));
        assertEquals(View.GONE, home.findViewById(R.id.layout_battery_case).getVisibility());
        // A page and a dot for each connected device.
        assertEquals(2, ((ViewPager2) home.findViewById(R.id.main_header_preview_pager)).getAdapter().getItemCount());
        assertEquals(2, home.mViewIndicator.containerView.getChildCount());
        assertTrue(home.mViewIndicator.containerView.isShown());
        // The dashboard reports the listed watch connected again: it stays.
        home.sendBroadcast(new Intent("com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED")
                .putExtra("device_id", "AA:BB:CC:DD:EE:10").putExtra("connection_status", 2));
        EarbudsRig.await(() -> true, 0);
        assertEquals(2, ((ViewPager2) home.findViewById(R.id.main_header_preview_pager)).getAdapter().getItemCount());
        assertEquals(2, home.mViewIndicator.containerView.getChildCount());

        // The left earbud goes into the case: its level and the case's show.
        earbuds.placementLeft = 3;
        earbuds.batteryLeft = 60;
        earbuds.statusChanged();
        EarbudsRig.await(() -> text(R.id.text_battery_earbuds_primary).equals("L 60% • "), 5000);
        assertEquals("60%", text(R.id.text_battery_case));

        // Out of range: no battery, a Connect button; back in range: connected again.
        EarbudsRig.setProfilesConnected(earbuds, false);
        earbuds.disconnect();
        EarbudsRig.await(() -> home.findViewById(R.id.layout_button_app_bar).isShown(), 5000);
        assertEquals("Connect", text(R.id.app_bar_button_text));
        assertEquals(View.GONE, home.findViewById(R.id.animated_layout_battery_info).getVisibility());
        EarbudsRig.setProfilesConnected(earbuds, true);
        EarbudsRig.await(() -> home.findViewById(R.id.animated_layout_battery_info).isShown(), 15000);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
