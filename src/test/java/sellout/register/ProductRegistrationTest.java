package sellout.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.view.PreferenceStore;
import com.samsung.accessory.hearablemgr.Application;
import cloud.CloudServerStandIn;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import sellout.SellOutServerStandIn;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the consents of the setup, the connected earbuds are registered, and at a disconnect once due their heartbeat goes. */
@RunWith(RobolectricTestRunner.class)
public class ProductRegistrationTest {
    @Test
    public void registersEarbudsThenSendsHeartbeatWhenDue() throws Exception {
        new CloudServerStandIn().load(new File("src/test/resources/cloud")); // the privacy notice agreed to
        SellOutServerStandIn server = new SellOutServerStandIn();
        server.heartbeatDays = 0; // the heartbeat is due at once
        EarbudsStandIn earbuds = EarbudsRig.connected(80, 80);
        String id = "TWID:" + earbuds.serialRight;
        // The server's answer names where the heartbeat goes, then when (stored second).
        EarbudsRig.await(() -> PreferenceStore.getLongForDevice(-1L, "preference_sell_out.heartbeat_time", earbuds.address) != -1L, 10000);
        assertTrue(PreferenceStore.getStringForDevice("preference_sell_out.heartbeat_url", "", earbuds.address).startsWith(System.getProperty("sellout.server")));
        assertEquals("TWID:" + earbuds.serialLeft, server.devices.get(id).get("secondDeviceID").getAsString());
        assertEquals(earbuds.address, server.devices.get(id).get("accessoryBDAddress").getAsString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the heartbeat time passes
        EarbudsRig.await(() -> !SellOutUtil.isRunning, 5000); // the registration thread has ended

        earbuds.disconnect();
        EarbudsRig.await(() -> server.heartbeats.getOrDefault(id, 0) == 1, 10000);
        assertEquals(1, server.devices.size());
        assertEquals(0, Application.coreService.getConnectionStateValue());
        server.stop();
    }
}
