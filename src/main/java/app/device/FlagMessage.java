/*
 * Message whose payload is the single byte in value. It can be built from received bytes or from
 * an id and a flag.
 */
package app.device;

import java.util.HashMap;

public final class FlagMessage extends Message2 {
    /**
     * getPayload sends this byte as it is; neither constructor shown sets it, so it stays 0.
     */
    public byte value;
    public HashMap map;

    @Override
    public final byte[] getPayload() {
        return new byte[]{this.value};
    }

    public FlagMessage(byte msgId, boolean flag) {
        super(msgId, flag);
    }

    public FlagMessage(byte[] data) {
        super(data);
    }
}
