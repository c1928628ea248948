package app.device;

public final class SingleByteMessage extends Message2 {
    public byte value;

    /**
     * The only constructor takes received bytes; value stays zero here.
     */
    public SingleByteMessage(byte[] data) {
        super(data);
    }
}
