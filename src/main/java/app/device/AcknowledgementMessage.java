package app.device;

import android.util.Log;

import java.util.Arrays;

/**
 * The earbuds' universal acknowledgement (id 66); replyId is the id of the message acknowledged.
 */
public final class AcknowledgementMessage extends Message2 {
    public byte replyId;

    public AcknowledgementMessage(byte[] data) {
        super(data);
    }

    /** Logs which message was acknowledged and the bytes that came with it. */
    public final void applyTo(byte[] raw) {
        byte[] rest = raw == null || raw.length < 8 ? new byte[0] : Arrays.copyOfRange(raw, 5, raw.length - 3);
        Log.d("Berry_MsgUniversalAcknowledgement", String.format("ack for %02X, data %s", this.replyId, Arrays.toString(rest)));
    }
}
