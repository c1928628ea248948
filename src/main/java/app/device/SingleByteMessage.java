package app.device;

public final class SingleByteMessage extends Message2 {
    public byte code;

    /**
     * The only constructor takes received bytes; code stays zero here.
     */
    public SingleByteMessage(byte[] data) {
        super(data);
    }
}
