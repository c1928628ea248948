package com.samsung.accessory.hearablemgr.module.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import plugin.PluginResponseSender;
import res.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The device switcher shows another connected pair's battery as its plug-in answered, and none without an answer. */
@RunWith(RobolectricTestRunner.class)
public class DashboardBatteryTest {
    @Test
    public void showsOnlyAnsweredBattery() {
        EarbudsStandIn first = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsStandIn second = new EarbudsStandIn("Buds2 (EE02)", "AA:BB:CC:DD:EE:02");
        EarbudsStandIn third = new EarbudsStandIn("Buds2 (EE03)", "AA:BB:CC:DD:EE:03");
        EarbudsRig.pair(third);
        EarbudsRig.setProfilesConnected(third, false);
        EarbudsRig.markSetUp(third);
        EarbudsRig.connectFirstOfTwo(first, second);
        // The second pair is connected to the phone through another plug-in, which answered its battery.
        EarbudsRig.addConnectedWearable(second.name, second.address);
        Application.instance.sendBroadcast(new Intent("com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE")
                .setPackage(Application.instance.getPackageName()).putExtra("device_address", second.address)
                .putExtra("request_action", "action_battery_level").putExtra("result", "success").putExtra("data", "80"));
        EarbudsRig.await(() -> PluginResponseSender.getBatteryInfo(second.address) != null, 5000);
        assertEquals(View.VISIBLE, battery(second.name).getVisibility());
        assertEquals("80%", battery(second.name).getText().toString());

        // The third pair connects the same way, with no answer yet: no battery shows for it.
        EarbudsRig.addConnectedWearable(third.name, third.address);
        assertEquals(View.GONE, battery(third.name).getVisibility());
    }

    /** The battery text of the named row in a newly opened switcher's connected list. */
    private static TextView battery(String name) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(IdRes.fab_button_layout).performClick();
        Activity sheet = Robolectric.buildActivity(DeviceDashboardBottomSheetActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView connected = sheet.findViewById(IdRes.dashboard_recycler_view);
        return DeviceSwitcherTest.row(connected, name).findViewById(IdRes.item_device_battery_info_text);
    }
}
