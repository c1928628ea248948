/*
 * Runs gyro calibration under the tracking-capable application class. With only the left placement
 * set to 3, start shows a toast refusing to begin. Once the right placement is 3 as well and the
 * app has received it, start shows progress and disables the button. The screen then finishes with
 * RESULT_OK after a -61 request reached the earbuds. One screen instance serves both attempts.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;

import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import host.Phone;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Gyro calibration on a phone that can track: refused with an earbud out of the case, then run on the earbuds in the case. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", application = Phone.Tracking.class)
public class GyroCalibrationTest {
    @Test
    public void startRunsTheCalibrationOnTheEarbudsInTheCase() {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        earbuds.placementLeft = 3;
        EarbudsRig.setUpAndConnect(earbuds);
        // The intent names the calibration activity explicitly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GyroCalibrationActivity.class);
        GyroCalibrationActivity screen = Robolectric.buildActivity(GyroCalibrationActivity.class, intent).setup().get();
        screen.startButton.performClick();
        // The toast appears asynchronously, so the wait comes before it is read.
        EarbudsRig.await(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("Put both earbuds in the case to start.", ShadowToast.getTextOfLatestToast());

        earbuds.placementRight = 3;
        earbuds.change("gaming mode", 0); // the earbuds report their placement in a new status
        // The second tap waits until the app's own copy of the right placement has updated.
        EarbudsRig.await(() -> Application.coreService.deviceInfo.placementRight == 3, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer than 600 ms count once
        screen.startButton.performClick();
        EarbudsRig.await(() -> screen.progressFrame.getVisibility() == View.VISIBLE, 5000);
        // The button must stay disabled while calibration runs.
        assertFalse(screen.startButton.isEnabled());
        // Allows up to 10 s for the calibration to finish and close the screen.
        EarbudsRig.await(screen::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(earbuds.requests.contains((byte) -61));
    }
}
