/*
 * Drives the widget round trip through broadcasts alone. The test sends the request action to the
 * app's own package. shown() then scans the broadcasts Robolectric recorded for the response
 * action and applies the RemoteViews carried in its origin extra. The earbuds from EarbudsRig
 * report 85 and 60 as left and right battery, and these appear as the two percentage texts. Every
 * later check calls shown() again, so it sees the newest answer the app sent after a click or a
 * disconnect.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.facewidget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import host.WidgetHost;
import res.IdRes;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lock-screen face widget: the system UI asks for its views; battery and connection, updated on change. */
@RunWith(RobolectricTestRunner.class)
public class FaceWidgetProviderTest {
    @Test
    public void givesSystemUiBatteryAndConnectionAndUpdatesThem() {
        EarbudsStandIn earbuds = EarbudsRig.connected(85, 60);
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.android.intent.action.REQUEST_SERVICEBOX_REMOTEVIEWS").setPackage(app.getPackageName()));
        // shown() gives null until any response broadcast exists, so this wait ends only once the
        // app has answered.
        EarbudsRig.await(() -> shown() != null, 5000);
        assertTrue(WidgetHost.texts(shown()).toString(), WidgetHost.texts(shown()).containsAll(
                List.of("Buds2 (EE01)", "L 85% · ", "R 60%", "Noise controls off")));

        shown().findViewById(IdRes.widget_option1_container).performClick();
        EarbudsRig.await(() -> earbuds.state().get("noise controls") == 1 && WidgetHost.texts(shown()).contains(app.getString(res.StringRes.settings_noise_reduction_title)), 5000);
        earbuds.disconnect();
        EarbudsRig.await(() -> WidgetHost.texts(shown()).contains("Disconnected"), 5000);
    }

    /** The views of the face widget the app last sent to the system UI, as it shows them. */
    private static View shown() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Walking from the end makes the newest response win; answers sent before a change stay in
        // the recorded list.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.samsung.android.intent.action.RESPONSE_SERVICEBOX_REMOTEVIEWS".equals(sent.get(i).getAction())) {
                return WidgetHost.apply((RemoteViews) sent.get(i).getParcelableExtra("origin"));
            }
        }
        // Null means no response has been sent yet, and the callers wait on that instead of
        // failing.
        return null;
    }
}
