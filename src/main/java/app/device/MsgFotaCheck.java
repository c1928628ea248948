/*
 * The outgoing form sends flag, set to 0, as its one-byte payload; the byte-array constructor only
 * passes its bytes up.
 */
package app.device;

public final class MsgFotaCheck extends Message2 {
    public int counter;
    public byte flag;

    public MsgFotaCheck(byte[] payload) {
        super(payload);
    }

    public MsgFotaCheck() {
        super((byte) 0xBA, true);
        this.flag = 0;
    }

    @Override
    public final byte[] getPayload() {
        return new byte[]{this.flag};
    }
}
