/*
 * Holds a label, a serial and version numbers for a received frame; this constructor sets none of
 * them.
 */
package app.device;

public final class DeviceInfoMessage extends Message2 {
    public String label;
    public String serial;
    public int major;
    public int minor;

    public DeviceInfoMessage(byte[] data) {
        super(data);
    }
}
