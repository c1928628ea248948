package app.device;

/**
 * The reset request (id 80) and its reply; flag is true when the earbuds report success (0).
 */
public final class ResetMessage extends Message2 {
    public boolean flag;

    public ResetMessage() {
        super((byte) 80);
    }

    public ResetMessage(byte[] data) {
        super(data);
    }
}
