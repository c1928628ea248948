package app.device;

/**
 * Mute state of each earbud (id -93): one byte per side, 1 meaning muted.
 */
public final class MuteEarbudStatusMessage extends Message2 {
    public final boolean leftMuted;
    public final boolean rightMuted;

    public MuteEarbudStatusMessage(byte[] data) {
        super(data);
        java.nio.ByteBuffer buffer = getBuffer();
        this.leftMuted = buffer.get() == 1;
        this.rightMuted = buffer.get() == 1;
    }
}
