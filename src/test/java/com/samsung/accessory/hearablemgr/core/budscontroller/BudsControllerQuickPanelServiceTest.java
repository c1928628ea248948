/*
 * Message 1001 asks for state, and the answer comes back under code 1002 as a JSON result string.
 * The second wait is given no time, because it looks at text already received. Message 1003
 * carries the noise setting to the panel's service. After the disconnect and the loss of the
 * profiles, the panel gets a 1002 whose JSON holds only connectionState 0.
 */
package com.samsung.accessory.hearablemgr.core.budscontroller;

import earbuds.EarbudsStandIn;
import host.BoundClient;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The system's quick panel: it gets the earbuds' state, its noise control command reaches them, it is told of changes. */
@RunWith(RobolectricTestRunner.class)
public class BudsControllerQuickPanelServiceTest {
    @Test
    public void givesStateTakesNoiseControlAndTellsOfChanges() throws Exception {
        EarbudsStandIn earbuds = EarbudsRig.connected(85, 60);
        BoundClient panel = new BoundClient(BudsControllerQuickPanelService.class);
        panel.send(1001);
        EarbudsRig.await(() -> panel.got("1002 result={\"connectionState\":2,"), 5000);
        EarbudsRig.await(() -> panel.got("{\"name\":\"Off\",\"state\":true}"), 0);

        panel.send(1003, "result", "{\"activeNoiseCanceling\":true}");
        EarbudsRig.await(() -> earbuds.state().get("noise controls") == 1, 5000);
        earbuds.disconnect();
        EarbudsRig.setProfilesConnected(earbuds, false);
        EarbudsRig.await(() -> panel.got("1002 result={\"connectionState\":0}"), 5000);
    }
}
