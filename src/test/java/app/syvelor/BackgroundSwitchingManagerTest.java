package app.syvelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appregistry.AppInfo;
import com.samsung.accessory.hearablemgr.Application;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With two set-up earbuds, the app follows the pair whose Bluetooth links come up or stay up. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSwitchingManagerTest {
    @Test
    public void switchesToTheEarbudsThatConnectAndBackWhenTheyLeave() {
        EarbudsStandIn first = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsStandIn second = new EarbudsStandIn("Buds2 (EE02)", "AA:BB:CC:DD:EE:02");
        second.batteryLeft = 55;
        EarbudsRig.connectFirstOfTwo(first, second);
        assertEquals(80, Application.coreService.deviceInfo.batteryL);

        // The second earbuds connect to the phone: the app switches to them.
        EarbudsRig.setProfilesConnected(second, true);
        EarbudsRig.await(() -> Application.coreService.isConnectedTo(second.address), 15000);
        assertEquals(second.address, AppInfo.getLastLaunchDeviceId());
        EarbudsRig.await(() -> Application.coreService.deviceInfo.batteryL == 55, 5000);

        // They leave again while the first earbuds are still linked: the app goes back to those.
        EarbudsRig.setProfilesConnected(second, false);
        EarbudsRig.await(() -> Application.coreService.isConnectedTo(first.address), 15000);
        assertEquals(first.address, AppInfo.getLastLaunchDeviceId());
        assertTrue(first.isConnected());
    }
}
