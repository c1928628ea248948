package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.settings.EarBudsInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The earbuds' status as the app reads it: the extended status's revision decides which fields
 * follow (and so the short status's layout); batteries, placement and charging land in EarBudsInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgExtendedStatusUpdatedTest {
    @Test
    public void statusFieldsFollowTheRevision() {
        EarBudsInfo info = new EarBudsInfo();
        // Revision 10: bit-field touch settings, charging flags at the end; case battery 101 means none.
        byte[] status = new byte[37];
        status[0] = 10;
        status[2] = 80;
        status[3] = 70;
        status[6] = 0x12; // left earbud in the ear, right out of it
        status[7] = 101;
        status[10] = (byte) (128 | 16);
        status[36] = 16 | 1; // left earbud and case charging
        extended(status).applyTo(info);
        assertEquals(80, info.batteryL);
        assertEquals(70, info.batteryR);
        assertEquals(-1, info.batteryCase);
        assertEquals(70, info.batteryIntegrated);
        assertTrue(info.leftWearing);
        assertFalse(info.rightWearing);
        assertTrue(info.touchControlsOn);
        assertTrue(info.forCallsDoubleTapEnabled);
        assertTrue(info.leftCharging);
        assertFalse(info.rightCharging);
        assertTrue(info.caseCharging);
        // So the short status now carries the charging byte before the cradle levels.
        statusUpdate(2, 80, 64, 0x11, 50, 4, 7, 8).copyTo(info);
        assertTrue(info.rightCharging);
        assertTrue(info.rightWearing);
        assertEquals(50, info.batteryCase);
        assertEquals("levels 16 apart show apart", -1, info.batteryIntegrated);

        // Revision 3: the touch byte is the lock flag alone, and nothing follows the earlier fields.
        byte[] old = Arrays.copyOf(status, 29);
        old[0] = 3;
        old[10] = 1;
        MsgExtendedStatusUpdated legacy = extended(old);
        legacy.applyTo(info);
        assertTrue(info.touchpadLocked);
        assertFalse(info.touchControlsOn);
        assertFalse(info.leftCharging);
        EarbudsInfoMessage shortStatus = statusUpdate(2, 80, 70, 0x11, 101, 7, 8);
        assertEquals(-1, shortStatus.batteryCase);
        assertEquals(7, shortStatus.extraValue);
        assertEquals(8, shortStatus.secondExtraValue);
    }

    private static MsgExtendedStatusUpdated extended(byte[] payload) {
        return (MsgExtendedStatusUpdated) Message2.createMsg2(new BytesMessage((byte) 97, payload).toBytes());
    }

    /** Status 96: revision, left, right, coupled, primary, placement, case, then the rest. */
    private static EarbudsInfoMessage statusUpdate(int revision, int left, int right, int placement, int caseLevel,
            int... rest) {
        byte[] payload = new byte[7 + rest.length];
        payload[0] = (byte) revision;
        payload[1] = (byte) left;
        payload[2] = (byte) right;
        payload[3] = 1;
        payload[5] = (byte) placement;
        payload[6] = (byte) caseLevel;
        for (int i = 0; i < rest.length; i++) {
            payload[7 + i] = (byte) rest[i];
        }
        return (EarbudsInfoMessage) Message2.createMsg2(new BytesMessage((byte) 96, payload).toBytes());
    }
}
