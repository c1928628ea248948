/*
 * Every step goes through send(). It broadcasts an action under PREFIX to the app itself, naming
 * the retail package and a request id, then takes the newest broadcast addressed to the retail
 * package as the answer. The shopdemo secure setting decides the outcome: while it is unset, a set
 * request gets an error response; once it is 1, requests are carried out. All requests run in one
 * sequence on one earbuds object, so a later get reads the values left by an earlier set.
 */
package com.samsung.accessory.hearablemgr.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The retail demo app's broadcasts: answered and acted on on a shop's demo phone, refused elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class RetailDemoTest {
    /**
     * PREFIX starts every action in both directions. RETAIL is both the sender named in
     * package_name and the package that answers are addressed to.
     */
    private static final String RETAIL = "com.galaxy.wearable.buds", PREFIX = "com.samsung.accessory.berrymgr.";

    @Test
    public void shopDemoPhoneAnswersAndSetsOthersRefuse() {
        Context app = RuntimeEnvironment.getApplication();
        EarbudsStandIn earbuds = EarbudsRig.connected(80, 80);

        Intent refused = send(app, "ACTION_RETAIL_SET_PROPERTY", 1, 1, 2);
        assertEquals(PREFIX + "ACTION_RETAIL_SET_PROPERTY_RESPONSE", refused.getAction());
        assertEquals("Not shop demo", refused.getStringExtra("error"));

        Settings.Secure.putInt(app.getContentResolver(), "shopdemo", 1);
        // Equalizer 6 is refused with a named error, while 1 in the next request is accepted.
        assertEquals("Equalizer not support", send(app, "ACTION_RETAIL_SET_PROPERTY", 2, 6, null).getStringExtra("error"));
        Intent set = send(app, "ACTION_RETAIL_SET_PROPERTY", 3, 1, 2);
        assertFalse(set.hasExtra("error"));
        assertEquals(RETAIL, set.getPackage());
        EarbudsRig.await(() -> earbuds.state().get("equalizer") == 1 && earbuds.state().get("noise controls") == 2, 5000);

        Intent got = send(app, "ACTION_RETAIL_GET_PROPERTY", 4, null, null);
        // The get answer echoes request_id 4 and reports the equalizer 1 and noise 2 set by
        // request 3.
        assertEquals(4, got.getIntExtra("request_id", 0));
        assertEquals(1, got.getIntExtra("equalizer", -1));
        assertEquals(2, got.getIntExtra("noise_canceling", -1));

        Intent wearing = send(app, "ACTION_GET_STATUS_WEARING_AND_CONNECTION", 5, null, null);
        assertEquals(PREFIX + "ACTION_SEND_STATUS_WEARING", wearing.getAction());
        assertTrue(wearing.getBooleanExtra("wearing_left", false));
        assertFalse(wearing.hasExtra("error"));

        // Sent with only noise_canceling, the ANC request is answered under the same action name
        // with its value echoed.
        Intent anc = send(app, "ACTION_SET_ANC_STATUS", 7, null, 1);
        assertEquals(PREFIX + "ACTION_SET_ANC_STATUS", anc.getAction());
        assertEquals(1, anc.getIntExtra("noise_canceling", -1));
    }

    /** Sends the retail app's broadcast and returns the last broadcast the app sent back to it. */
    private static Intent send(Context app, String action, int requestId, Integer equalizer, Integer noise) {
        Intent intent = new Intent(PREFIX + action).setPackage(app.getPackageName())
                .putExtra("package_name", RETAIL).putExtra("request_id", requestId);
        if (equalizer != null) {
            intent.putExtra("equalizer", equalizer);
        }
        if (noise != null) {
            intent.putExtra("noise_canceling", noise);
        }
        app.sendBroadcast(intent);
        EarbudsRig.await(() -> true, 0);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Searching from the end returns this request's answer rather than an earlier one, since
        // recorded broadcasts pile up across calls in this test.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (RETAIL.equals(sent.get(i).getPackage())) {
                return sent.get(i);
            }
        }
        // The test fails, naming the action, if no broadcast to the retail package was recorded at
        // all.
        throw new AssertionError("no answer to " + action);
    }
}
