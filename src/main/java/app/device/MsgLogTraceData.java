package app.device;

/**
 * One part of a device trace log (id 53): its offset, its size and its bytes.
 */
public final class MsgLogTraceData extends Message2 {
    public int offset;
    public int size;
    public byte[] rawData;

    public MsgLogTraceData(byte[] data) {
        super(data);
    }
}
