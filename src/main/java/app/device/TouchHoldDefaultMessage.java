package app.device;

/**
 * Sets the touch-and-hold option of each earbud (id -110): left, then right.
 */
public final class TouchHoldDefaultMessage extends Message2 {
    public final byte left;
    public final byte right;

    public TouchHoldDefaultMessage(byte left, byte right) {
        super((byte) -110);
        this.left = left;
        this.right = right;
    }

    @Override
    public final byte[] getPayload() {
        return new byte[]{this.left, this.right};
    }
}
