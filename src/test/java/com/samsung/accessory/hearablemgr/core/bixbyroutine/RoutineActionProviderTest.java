/*
 * Each call goes through the content resolver's call() with a method name and a bundle holding tag
 * and param, and the answer is read as a string. In the test, "1" is treated as done or true and
 * "0" as not yet. The earbuds are paired and marked set up but left unconnected at first, so the
 * first equalizer action waits; connecting them lets its value 1 arrive. Later, dropping the
 * profiles makes the provider hold an action again until they return. The config activities are
 * checked by their result intent and, given a failed last run, by the dialog they open.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.Application;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import res.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The routines app's calls to the action provider, and the option a config screen hands back. */
@RunWith(RobolectricTestRunner.class)
public class RoutineActionProviderTest {
    private static final Uri PROVIDER = Uri.parse("content://com.samsung.accessory.hearablemgr.routineactionprovider");

    /**
     * Most methods answer under the return key; getLabelParam answers under label_params, so the
     * test builds its bundle by hand below.
     */
    private static String call(String method, String tag, String param) {
        Bundle extras = new Bundle();
        extras.putString("tag", tag);
        extras.putString("param", param);
        return RuntimeEnvironment.getApplication().getContentResolver().call(PROVIDER, method, null, extras)
                .getString("return");
    }

    @Test
    public void actionsReachTheEarbudsAndConfigScreensHandBackTheChoice() {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsRig.pair(earbuds);
        EarbudsRig.markSetUp(earbuds);
        // Before the earbuds' status is known the action waits (result still unknown), then runs.
        assertEquals("0", call("onAct", "berry_equalizer", "1"));
        assertEquals("0", call("isValid", "berry_equalizer", null));
        EarbudsRig.connect(earbuds);
        EarbudsRig.await(() -> earbuds.state().get("equalizer") == 1, 5000);
        assertEquals("1", call("isValid", "berry_equalizer", null));
        assertEquals("1", call("getCurrentParam", "berry_equalizer", null));
        assertEquals("1", call("isSupport", "berry_touch_controls", null));
        Bundle label = new Bundle();
        label.putString("tag", "berry_equalizer");
        label.putString("param", "2");
        assertEquals("Soft", RuntimeEnvironment.getApplication().getContentResolver()
                .call(PROVIDER, "getLabelParam", null, label).getString("label_params"));
        // Connected: it runs at once.
        assertEquals("1", call("onAct", "berry_noise_controls", "2"));
        EarbudsRig.await(() -> earbuds.state().get("noise controls") == 2, 5000);

        // Away: it waits for their next connection.
        earbuds.disconnect();
        // Disconnecting the earbuds is paired with marking their profiles down. The wait reads the
        // core service's own view, so the next action meets a service that already sees no
        // connection.
        EarbudsRig.setProfilesConnected(earbuds, false);
        EarbudsRig.await(() -> !Application.coreService.isConnected(), 5000);
        assertEquals("0", call("onAct", "berry_equalizer", "3"));
        EarbudsRig.setProfilesConnected(earbuds, true);
        // The longer timeout allows for the profiles coming back before the held value 3 reaches
        // the earbuds.
        EarbudsRig.await(() -> earbuds.state().get("equalizer") == 3, 15000);

        // A config screen hands back the option chosen on it.
        Intent intent = new Intent().putExtra("intent_params", "1");
        // The option passed in as intent_params is what OK hands back, along with its label text.
        Activity screen = Robolectric.buildActivity(RoutineEqualizerConfigActivity.class, intent).setup().get();
        screen.findViewById(IdRes.btn_ok).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1", result.getStringExtra("intent_params"));
        assertEquals("Bass boost", result.getStringExtra("label_params"));

        // Started with an empty intent, the gaming mode screen still returns "true" on OK.
        screen = Robolectric.buildActivity(RoutineGamingModeConfigActivity.class, new Intent()).setup().get();
        screen.findViewById(IdRes.btn_ok).performClick();
        assertEquals("true", shadowOf(screen).getResultIntent().getStringExtra("intent_params"));

        // The routine's last run failed for want of the earbuds: the screen says so instead.
        Robolectric.buildActivity(RoutineGamingModeConfigActivity.class, new Intent().putExtra("valid_state", -110)).setup();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(Application.instance.getString(res.StringRes.routine_error_not_connected), message.getText().toString());
    }
}
