package app.device;

/**
 * Device log status (id 52), handled as raw data by the log listeners.
 */
public final class MsgLogStatus extends Message2 {
    public MsgLogStatus(byte[] data) {
        super(data);
    }
}
