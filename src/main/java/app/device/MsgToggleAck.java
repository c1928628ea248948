package app.device;

/**
 * Acknowledgement of a toggle (id 59); value is true when byte 4 is 0.
 */
public final class MsgToggleAck extends Message2 {
    public boolean value;

    public MsgToggleAck(byte[] data) {
        super(data);
    }
}
