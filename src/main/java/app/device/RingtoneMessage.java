package app.device;

/**
 * In-band ringtone setting reported by the earbuds (id -118); code 1 is on, 0 off.
 */
public final class RingtoneMessage extends Message2 {
    public byte code;

    public RingtoneMessage(byte[] data) {
        super(data);
    }
}
