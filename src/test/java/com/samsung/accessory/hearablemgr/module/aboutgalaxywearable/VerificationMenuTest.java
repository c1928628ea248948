/*
 * Opens the verification menu from About by ten title clicks, once without and once with the test
 * file in external storage, then drives three of its screens against the earbuds. The round
 * without the file must start no activity; after the file exists, the menu is expected to have
 * been started. The device info and dump log screens both report through the same text view,
 * checked by its final text. The dump log's requests are also compared byte for byte with what the
 * earbuds received. The health screen is built directly and checked by the earbuds' wear and hrm
 * raw state and by the wear button's label.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import app.R;
import com.samsung.accessory.hearablemgr.module.aboutgalaxybuds.AboutGalaxyBudsActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ten taps on About's title open the verification menu (only with the test file on the phone); its screens reach the earbuds. */
@RunWith(RobolectricTestRunner.class)
public class VerificationMenuTest {
    @Test
    public void menuOpensAndItsScreensGetTheEarbudsDebugDataAndLogsAndSendHealthCommands() throws Exception {
        EarbudsStandIn earbuds = EarbudsRig.connected(85, 60);
        EarbudsRig.installHost("com.samsung.accessory.budsunitemgr", "3.0.0");
        Activity about = Robolectric.buildActivity(AboutGalaxyBudsActivity.class).setup().get();
        tenTaps(about);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        new File(Environment.getExternalStorageDirectory(), "go_to_cassiopeia.test").createNewFile();
        tenTaps(about);
        VerificationMenuActivity menu = EarbudsRig.open(VerificationMenuActivity.class);

        menu.findViewById(R.id.layout_debug).performClick();
        VerificationDeviceInfoActivity info = EarbudsRig.open(VerificationDeviceInfoActivity.class);
        info.findViewById(R.id.button_request).performClick();
        EarbudsRig.await(() -> text(info, R.id.layout_device_info_data).equals("L85 R60 C60 rev8"), 5000);

        menu.findViewById(R.id.layout_dumplog).performClick();
        VerificationDumpLogActivity dump = EarbudsRig.open(VerificationDumpLogActivity.class);
        // Taking the count before the click limits the check to the requests the dump started,
        // whatever came earlier.
        int before = earbuds.requests.size();
        dump.findViewById(R.id.button_start).performClick();
        EarbudsRig.await(() -> text(dump, R.id.layout_device_info_data).equals("close session"), 10000);
        // Comparing lists checks the order of the requests as well as which ones were sent.
        assertEquals(Arrays.asList((byte) 49, (byte) 50, (byte) 50, (byte) 52, (byte) 53, (byte) 55),
                earbuds.requests.subList(before, earbuds.requests.size()));

        VerificationHealthActivity health = Robolectric.buildActivity(VerificationHealthActivity.class).setup().get();
        health.findViewById(R.id.button_wear).performClick();
        // The second radio is chosen before starting, and the hrm raw value of 2 is checked
        // against that choice.
        health.secondBudsRadio.setChecked(true);
        health.findViewById(R.id.button_hrm_raw_start).performClick();
        EarbudsRig.await(() -> earbuds.state().get("wear events") == 1 && earbuds.state().get("hrm raw") == 2, 5000);
        assertEquals("Wear On", health.wearButton.getText().toString());
    }

    private static void tenTaps(Activity about) {
        for (int i = 0; i < 10; i++) {
            about.findViewById(R.id.text_buds_unite_title).performClick();
        }
        // Idles once after all ten clicks, so any screen they start is recorded before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
