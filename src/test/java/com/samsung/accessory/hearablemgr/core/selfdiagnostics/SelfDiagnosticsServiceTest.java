/*
 * Messages with code 1 carry a JSON request in the request extra, and replies echo requestId and
 * testItem and add a result. The speaker test answers READY while the earbuds have not yet
 * received request 42. Only after the client unbinds does 42 appear, which ties that request to
 * the unbind. A second client then gets INVALID_REQUEST for text that is not JSON and a
 * DISCONNECTED event when the earbuds drop. A later TEST_TOUCH then gets DISCONNECTED as its
 * result.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics;

import static org.junit.Assert.assertFalse;

import earbuds.EarbudsStandIn;
import host.BoundClient;
import host.EarbudsRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The diagnostics app bound to the self diagnostics service: device information, tests, disconnects. */
@RunWith(RobolectricTestRunner.class)
public class SelfDiagnosticsServiceTest {
    @Test
    public void clientGetsDeviceInfoItsSpeakerTestReachesTheEarbudsWhenItLeavesAndItIsToldOfDisconnect() throws Exception {
        EarbudsStandIn earbuds = EarbudsRig.connected(85, 60);
        BoundClient client = new BoundClient(SelfDiagnosticsService.class);
        client.send(1, "request", "{\"requestId\":1,\"testItem\":\"DEVICE_INFO\"}");
        EarbudsRig.await(() -> client.got("\"requestId\":1,\"testItem\":\"DEVICE_INFO\",\"result\":\"OK\",\"address\":\"AA:BB:CC:DD:EE:01\",\"name\":\"Buds2 (EE01)\",\"batteryLeft\":85,\"batteryRight\":60"), 5000);

        client.send(1, "request", "{\"requestId\":2,\"testItem\":\"TEST_ITEM_SPEAKER\",\"requestData\":{\"volume\":10}}");
        EarbudsRig.await(() -> client.got("\"requestId\":2,\"testItem\":\"TEST_ITEM_SPEAKER\",\"result\":\"READY\""), 5000);
        assertFalse(earbuds.requests.contains((byte) 42));
        client.unbind();
        EarbudsRig.await(() -> earbuds.requests.contains((byte) 42), 5000);

        // Bound again: a request that is no JSON is refused; after a disconnect, so is a test.
        BoundClient again = new BoundClient(SelfDiagnosticsService.class);
        again.send(1, "request", "not json");
        EarbudsRig.await(() -> again.got("INVALID_REQUEST"), 5000);
        earbuds.disconnect();
        EarbudsRig.await(() -> again.got("{\"event\":\"DISCONNECTED\"}"), 5000);
        again.send(1, "request", "{\"requestId\":3,\"testItem\":\"TEST_TOUCH\"}");
        EarbudsRig.await(() -> again.got("\"requestId\":3,\"testItem\":\"TEST_TOUCH\",\"result\":\"DISCONNECTED\""), 5000);
    }
}
