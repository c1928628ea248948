/*
 * Checks the app's startup wiring and one connection cycle: the application has bound its main
 * service connection and the service resolves. A paired, set-up earbuds object then connects, and
 * its batteries and wearing state land in the core service's EarBudsInfo. Disconnecting brings the
 * connection state back to 0.
 */
package com.samsung.accessory.hearablemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.settings.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.service.MainService;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts, binds its service, connects to the paired earbuds and follows their status. */
@RunWith(RobolectricTestRunner.class)
public class StartAndConnectionTest {
    @Test
    public void connectsTakesStatusAndSeesDisconnect() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The connection must already be bound before any earbuds exist.
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(app.mainServiceConnection));
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, MainService.class), 0));
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        earbuds.batteryLeft = 85;
        earbuds.batteryRight = 70;
        earbuds.batteryCase = 40;
        // Placement 1 shows as worn and 2 as not worn, as the wearing checks below confirm.
        earbuds.placementLeft = 1;
        earbuds.placementRight = 2;
        EarbudsRig.pair(earbuds);
        EarbudsRig.markSetUp(earbuds);
        // Pairing, marking as set up and connecting are done in that order before the status is
        // expected in deviceInfo.
        EarbudsRig.connect(earbuds);

        assertTrue(Application.coreService.isConnectedTo(earbuds.address));
        EarBudsInfo info = Application.coreService.deviceInfo;
        assertEquals(85, info.batteryL);
        assertEquals(70, info.batteryR);
        assertEquals(40, info.batteryCase);
        assertTrue("left worn", info.leftWearing);
        assertFalse("right not worn", info.rightWearing);

        earbuds.disconnect();
        // The disconnect is noticed later, so the state value is polled for up to five seconds
        // before isConnected is checked.
        EarbudsRig.await(() -> Application.coreService.getConnectionStateValue() == 0, 5000);
        assertFalse(Application.coreService.isConnected());
    }
}
