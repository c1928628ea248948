package app.device;

public final class NullPayloadMessage extends Message2 {
    public int counter;

    /**
     * Always sends no payload, so counter is never encoded.
     */
    @Override
    public final byte[] getPayload() {
        return null;
    }

    public NullPayloadMessage(byte[] data) {
        super(data);
    }
}
