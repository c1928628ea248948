/*
 * Drives the app only through broadcasts to its own package, as the host and dashboard would, and
 * reads the replies back from the broadcasts Robolectric recorded. send builds every request with
 * the same extras, and last picks the newest recorded broadcast with a given action. The steps
 * depend on order: second must be connected with its battery known before the battery request, and
 * the disconnect request follows it.
 */
package com.samsung.accessory.hearablemgr.module.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import plugin.PluginResponseSender;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host app's requests: connect and disconnect earbuds, their battery levels, a plugin's battery answer, a case's battery update. */
@RunWith(RobolectricTestRunner.class)
public class HostRequestsTest {
    /**
     * The Robolectric application, used both to send broadcasts and to read the recorded ones.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Test
    public void connectsDisconnectsAndAnswersBattery() {
        EarbudsStandIn first = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsStandIn second = new EarbudsStandIn("Buds2 (EE02)", "AA:BB:CC:DD:EE:02");
        // These levels come back in the JSON reply below, and left 55 is what the connect step
        // waits for.
        second.batteryLeft = 55;
        second.batteryRight = 35;
        EarbudsRig.connectFirstOfTwo(first, second);

        // The dashboard's requests.
        send("com.samsung.android.wearable.dashboard.action.DISCONNECT_REQUEST", first.address, null);
        EarbudsRig.await(() -> !first.isConnected(), 10000);
        send("com.samsung.android.wearable.dashboard.action.CONNECT_REQUEST", second.address, null);
        // Waiting for batteryL 55 too ensures the battery request below is answered with second's
        // levels.
        EarbudsRig.await(() -> second.isConnected() && Application.coreService.deviceInfo.batteryL == 55, 15000);

        // The host's plug-in requests: the battery levels are answered, disconnect is done.
        String request = "com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST";
        send(request, second.address, "action_battery_level");
        // The reply is matched as an exact string, so key order and spacing matter.
        assertEquals("{\"leftBatteryLevel\":55,\"rightBatteryLevel\":35}", last("com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE").getStringExtra("data"));
        send(request, second.address, "action_disconnect");
        EarbudsRig.await(() -> !second.isConnected(), 10000);
        assertEquals("success", last("com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE").getStringExtra("result"));

        // A plugin's battery answer keeps both of its levels for the dashboard.
        app.sendBroadcast(new Intent("com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE").setPackage(app.getPackageName())
                .putExtra("device_address", "AA:BB:CC:DD:EE:10").putExtra("request_action", "action_battery_level")
                .putExtra("result", "success").putExtra("data", "80").putExtra("extended_data", "40"));
        EarbudsRig.await(() -> PluginResponseSender.getBatteryInfo("AA:BB:CC:DD:EE:10") != null, 5000);
        // The plugin's data 80 and extended_data 40 are joined into "80% • 40%".
        assertEquals("80% • 40%", PluginResponseSender.getBatteryInfo("AA:BB:CC:DD:EE:10").getBatteryText());

        // A case's battery update is handed on to the dashboard.
        send("com.samsung.android.ringplugin.CRADLE_BATTERY_UPDATE", "AA:BB:CC:DD:EE:09", "action_battery_level");
        // The case update is broadcast again under the dashboard's action, with the address moved
        // to the deviceAddress extra.
        assertEquals("AA:BB:CC:DD:EE:09", last("com.samsung.accessory.hearablemgr.dashboard.action.ACTION_PLUGIN_CRADLE_BATTERY_UPDATE").getStringExtra("deviceAddress"));
    }

    private void send(String action, String address, String requestAction) {
        // Every request carries result "success" and a case-battery JSON in data, whatever its
        // action; requestAction may be null, as for connect and disconnect.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("device_address", address)
                .putExtra("request_action", requestAction).putExtra("request_package_name", "com.samsung.android.app.watchmanager")
                .putExtra("result", "success").putExtra("data", "{\"cradleBatteryLevel\":40}"));
        EarbudsRig.await(() -> true, 0);
    }

    private Intent last(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Scanning from the end returns the newest match, which matters because the plugin
        // response action is broadcast more than once.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError(action + " not sent");
    }
}
