/*
 * Reads statusA then statusB as signed bytes; the payload it sends is always the single byte 1,
 * whatever either status holds.
 */
package app.device;

import java.nio.ByteBuffer;

public final class MsgFotaAck extends Message2 {
    public int statusA;
    public int statusB;

    public MsgFotaAck(byte b, boolean z) {
        super(b, z);
    }

    public MsgFotaAck(byte[] bArr) {
        super(bArr);
        ByteBuffer buffer = getBuffer();
        this.statusA = buffer.get();
        this.statusB = buffer.get();
    }

    @Override
    public final byte[] getPayload() {
        return new byte[]{1};
    }
}
