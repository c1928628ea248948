package pushdata;

/** A received push as delivered: content type (1 device management), raw bytes and body. */
public final class PushData {
    public int contentType;
    public int appId;
    public byte[] rawData;
    public int rawLength;
    public byte[] body;
    public int bodySize;
}
