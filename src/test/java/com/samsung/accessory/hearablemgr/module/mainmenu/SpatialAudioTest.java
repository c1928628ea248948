/*
 * Under the Phone.Tracking application config, the test starts home with the earbuds, plays music
 * to their address and turns 360 audio on through settings. It then waits until the earbuds' state
 * shows the feature on. Next it polls the AudioManager "position" parameter in 100 ms paces until
 * a value first appears, and checks that the tracking core is tracking and the position is zero.
 * Finally it sets the earbuds' head yaw to 30 and polls again until the reported position follows.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;

import app.ixnotro.IxnoTroController;
import com.samsung.accessory.hearablemgr.Application;
import earbuds.EarbudsStandIn;
import host.AppStart;
import host.EarbudsRig;
import host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Settings -> 360 audio on a phone that can track, music playing through the worn earbuds: the
 * switch reaches the earbuds, head tracking starts, and the head orientation the earbuds stream
 * turns the audio effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", application = Phone.Tracking.class)
public class SpatialAudioTest {
    @Test
    public void switchReachesTheEarbudsAndTheirHeadOrientationDrivesTheEffect() {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        AppStart.home(earbuds);
        Phone.playMusic(earbuds.address);
        assertTrue(AppStart.tap("Earbuds settings") && AppStart.tap("360 audio") && AppStart.tap("#switch_bar"));
        EarbudsRig.await(() -> earbuds.state().get("spatial audio") == 1, 5000);
        // The tracking core sits at the end of this chain of fields, and it is cast so the test
        // can read its tracking flag.
        IxnoTroController core = (IxnoTroController) Application.coreService.spatialSensorManager.manager.sensorLibrary.core;
        AudioManager audio = Application.instance.getSystemService(AudioManager.class);
        // The loop runs at most 150 paces of 100 ms, about 15 seconds. It stops as soon as the
        // parameter string is non-empty, because an empty string means no position has been set
        // yet.
        for (int i = 0; i < 150 && audio.getParameters("position").isEmpty(); i++) {
            AppStart.pace(100);
        }
        assertTrue("head tracking", core.tracking);
        assertEquals("position=0,0,0;", audio.getParameters("position"));

        earbuds.headYaw = 30;
        // The loop runs at most 50 paces, about 5 seconds, and stops early once the prefix
        // matches. The full value is asserted afterwards, so a timeout shows up as a failed
        // equality with the actual string.
        for (int i = 0; i < 50 && !audio.getParameters("position").startsWith("position=38"); i++) {
            AppStart.pace(100);
        }
        assertEquals("position=3839,0,0;", audio.getParameters("position"));
    }
}
