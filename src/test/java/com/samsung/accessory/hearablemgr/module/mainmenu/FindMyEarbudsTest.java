package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;

import com.samsung.accessory.hearablemgr.core.fmm.receiver.FmmRequestReceiver;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import res.IdRes;
import res.StringRes;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Find my earbuds: the screen makes the earbuds ring, mutes a side and stops, following their
 * answers, and closes when they disconnect; the find-my-mobile app's offline-finding configuration
 * is stored by the earbuds and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class FindMyEarbudsTest {
    /**
     * Sent as the uid extra of every request.
     */
    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    /**
     * Used only as text: placed in the configuration, then searched for in the reply.
     */
    private static final String KEY = "ABEiM0RVZneImaq7zN3u/w==";

    @Test
    public void ringMuteStopConfigAndDisconnect() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", ADDRESS);
        // Both placements are set before pairing and connecting.
        earbuds.placementLeft = 2;
        earbuds.placementRight = 2;
        // Pairing, marking as set up and connecting are separate calls, made in this order.
        EarbudsRig.pair(earbuds);
        EarbudsRig.markSetUp(earbuds);
        EarbudsRig.connect(earbuds);

        String side = "{\"fmmConfig\":{\"sn\":\"SN\",\"fmmToken\":\"tok\",\"findingSupport\":\"Y\",\"e2e\":\"N\",\"secretKey\":\""
                + KEY + "\",\"iv\":\"\",\"maxN\":5,\"region\":1}}";
        // The detail object holds left and right entries built from the same side string.
        request(app, "SET_DEVICE_INFO", "{\"detail\":{\"left\":" + side + ",\"right\":" + side + "}}");
        // Both must hold: the earbuds have stored some configuration bytes, and a SET_DEVICE_INFO
        // reply has been broadcast.
        EarbudsRig.await(() -> earbuds.state().get("find-my config bytes") > 0 && response(app, "SET_DEVICE_INFO") != null, 5000);
        assertEquals("success", response(app, "SET_DEVICE_INFO").getStringExtra("result"));
        request(app, "GET_DEVICE_INFO", null);
        EarbudsRig.await(() -> response(app, "GET_DEVICE_INFO") != null, 5000);
        // The key holds a "/", which the reply's JSON writes as "\/", so the search uses the
        // escaped form.
        assertTrue(response(app, "GET_DEVICE_INFO").getStringExtra("data").contains(KEY.replace("/", "\\/")));

        FindMyEarbudsActivity screen = Robolectric.buildActivity(FindMyEarbudsActivity.class).setup().get();
        Button start = screen.findViewById(IdRes.button_start);
        start.performClick();
        EarbudsRig.await(() -> earbuds.state().get("ringing") == 1, 5000);
        // Once ringing starts, the start button must read as stop.
        assertEquals(app.getString(StringRes.settings_find_my_gear_btn_stop), start.getText().toString());
        screen.findViewById(IdRes.button_mute_left).performClick();
        EarbudsRig.await(() -> earbuds.state().get("mute left") == 1, 5000);
        // The mute button is looked up again before its label is read.
        Button muteLeft = screen.findViewById(IdRes.button_mute_left);
        assertEquals(app.getString(StringRes.settings_find_my_gear_btn_unmute), muteLeft.getText().toString());
        // The same button, now labelled stop, ends the ringing.
        start.performClick();
        EarbudsRig.await(() -> earbuds.state().get("ringing") == 0, 5000);

        start.performClick();
        EarbudsRig.await(() -> earbuds.state().get("ringing") == 1, 5000);
        // With ringing on, a disconnect must close the screen and show the disconnected toast.
        earbuds.disconnect();
        EarbudsRig.await(screen::isFinishing, 5000);
        assertEquals(app.getString(StringRes.settings_find_my_gear_disconnected_toast), ShadowToast.getTextOfLatestToast());
    }

    /** The find-my-mobile app's request, sent to the receiver that its replies name. */
    private static void request(android.app.Application app, String operation, String data) {
        // The explicit component sends the broadcast to the app's receiver. The data extra may be
        // null, as it is for GET_DEVICE_INFO.
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, FmmRequestReceiver.class))
                .putExtra("operation", operation).putExtra("uid", ADDRESS).putExtra("data", data));
    }

    private static Intent response(android.app.Application app, String operation) {
        // Scans every broadcast the application has sent for the response action with a matching
        // operation extra. It returns the first match or null, so a repeated operation is always
        // answered by its earliest reply.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.stream().filter(i -> "com.samsung.android.fmm.OPERATION_RESPONSE".equals(i.getAction())
                && operation.equals(i.getStringExtra("operation"))).findFirst().orElse(null);
    }
}
