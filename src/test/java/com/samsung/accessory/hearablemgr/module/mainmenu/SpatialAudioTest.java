package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertTrue;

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

/** Settings -> 360 audio on a phone that can track: the switch reaches the earbuds and turns the head tracking core on for them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", application = Phone.Tracking.class)
public class SpatialAudioTest {
    @Test
    public void switchReachesTheEarbudsAndTheHeadTrackingCore() {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        AppStart.home(earbuds);
        assertTrue(AppStart.tap("Agree") && AppStart.tap("Earbuds settings") && AppStart.tap("360 audio") && AppStart.tap("#switch_bar"));
        EarbudsRig.await(() -> earbuds.state().get("spatial audio") == 1, 5000);
        IxnoTroController core = (IxnoTroController) Application.coreService.spatialSensorManager.manager.sensorLibrary.core;
        EarbudsRig.await(() -> core.ixnoTroOn && core.budsReady, 5000);
    }
}
