/*
 * A BoundClient binds to the service and exchanges messages by code. Code 1000 is sent bare first;
 * code 2000 then carries JSON requests in a string extra. Each request has a req_id that the
 * answer echoes in its _rsp message. Checks match fragments of the received text, so the key order
 * in the replies matters. The set_device request must both change the earbuds and bring a
 * changed_device notice.
 */
package com.samsung.accessory.hearablemgr.core.budscontroller;

import earbuds.EarbudsStandIn;
import host.BoundClient;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another app bound to the buds controller: it registers, gets battery and state, sets them and is told of the change. */
@RunWith(RobolectricTestRunner.class)
public class BudsControllerMessengerServiceTest {
    @Test
    public void clientGetsBatteryAndStateSetsThemAndIsToldOfChanges() throws Exception {
        EarbudsStandIn earbuds = EarbudsRig.connected(85, 60);
        BoundClient client = new BoundClient(BudsControllerMessengerService.class);
        client.send(1000);
        client.send(2000, "string", "{\"msg_id\":\"get_device\",\"req_id\":1}");
        EarbudsRig.await(() -> client.got("\"msg_id\":\"get_device_rsp\",\"req_id\":1,\"extra\":{\"address\":\"AA:BB:CC:DD:EE:01\",\"battery_l\":85,\"battery_r\":60,"), 5000);

        client.send(2000, "string", "{\"msg_id\":\"set_device\",\"req_id\":2,\"extra\":{\"noise_controls\":\"ambient\"}}");
        EarbudsRig.await(() -> earbuds.state().get("noise controls") == 2 && client.got("\"msg_id\":\"set_device_rsp\",\"req_id\":2"), 5000);
        EarbudsRig.await(() -> client.got("{\"msg_id\":\"changed_device\",") && client.got("\"noise_controls\":\"ambient\""), 5000);
    }
}
