/*
 * Round-trips an acknowledgement frame through BytesMessage.toBytes and Message2.createMsg2, then
 * damages single bits and uses an unknown id to check that createMsg2 returns null for each.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The link's frames: what the app writes it reads back; a damaged or unknown frame is dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Message2Test {
    @Test
    public void readsWellFormedFramesAndDropsDamagedOnes() {
        BytesMessage ack = new BytesMessage((byte) 66, new byte[]{(byte) -112});
        ack.responseFlag = true;
        byte[] frame = ack.toBytes();
        assertEquals((byte) 0xFD, frame[0]);
        assertEquals((byte) 0xDD, frame[frame.length - 1]);
        assertEquals(4, frame[1]);

        // Reading the frame back yields an AcknowledgementMessage whose messageId is the frame id
        // 66 and whose replyId is the payload byte -112, with the response flag kept and the
        // request flag clear.
        AcknowledgementMessage read = (AcknowledgementMessage) Message2.createMsg2(frame);
        assertEquals(66, read.messageId);
        assertEquals(-112, read.replyId);
        assertTrue(read.responseFlag);
        assertFalse(read.requestFlag);

        byte[] damaged = frame.clone();
        // Flipping a bit inside the frame body, and below one in the byte just before the end
        // marker, must each make createMsg2 return null.
        damaged[4] ^= 1;
        assertNull(Message2.createMsg2(damaged));
        byte[] badCrc = frame.clone();
        badCrc[frame.length - 2] ^= 1;
        assertNull(Message2.createMsg2(badCrc));
        // This frame is well formed, yet createMsg2 still returns null because it maps no message
        // type to id 1.
        assertNull("unknown message", Message2.createMsg2(new BytesMessage((byte) 1, new byte[]{0}).toBytes()));
    }
}
