/*
 * Outgoing message whose payload is the caller's byte array, returned as the same reference.
 */
package app.device;

public final class BytesMessage extends Message2 {
    public final byte[] payload;

    public BytesMessage(byte msgId, byte[] payload) {
        super(msgId);
        this.payload = payload;
    }

    @Override
    public final byte[] getPayload() {
        return this.payload;
    }
}
