package app.device;

/**
 * Start of a device log transfer (id 49), handled as raw data by the log listeners.
 */
public final class MsgLogStartData extends Message2 {
    public MsgLogStartData(byte[] data) {
        super(data);
    }
}
