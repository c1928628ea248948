/*
 * getData returns the stored array; the sent payload is the low byte of code, so code 300 goes out
 * as 44.
 */
package app.device;

public final class MsgRawData extends Message2 {
    public byte[] data;
    public int code;

    public MsgRawData(byte b) {
        super(b);
    }

    public MsgRawData(byte[] payload) {
        super(payload);
    }

    public final byte[] getData() {
        return this.data;
    }

    @Override
    public final byte[] getPayload() {
        return new byte[]{(byte) this.code};
    }
}
