package app.device;

/**
 * An event the earbuds report (id -120); byte 4 holds the event code.
 */
public final class DeviceEventMessage extends Message2 {
    public DeviceEventMessage(byte[] data) {
        super(data);
    }
}
