package app.device;

/**
 * A toggle state reported by the earbuds (id 58); value is true when byte 4 is 0.
 */
public final class MsgToggleState extends Message2 {
    public boolean value;

    public MsgToggleState(byte[] data) {
        super(data);
    }
}
