/*
 * Outgoing message with two boolean flags, each encoded as one byte: 1 for true and 0 for false.
 */
package app.device;

public final class DualFlagMessage extends Message2 {
    public final int variant;
    public boolean firstFlag;
    public boolean secondFlag;

    @Override
    public final byte[] getPayload() {
        // Every branch builds the same two-byte array, so the variant does not change the output.
        int i = this.variant;
        if (i == 0) {
            return new byte[]{this.firstFlag ? (byte) 1 : (byte) 0, this.secondFlag ? (byte) 1 : (byte) 0};
        } else if (i != 1) {
            return new byte[]{this.firstFlag ? (byte) 1 : (byte) 0, this.secondFlag ? (byte) 1 : (byte) 0};
        } else {
            return new byte[]{this.firstFlag ? (byte) 1 : (byte) 0, this.secondFlag ? (byte) 1 : (byte) 0};
        }
    }

    public DualFlagMessage(boolean firstFlag, boolean secondFlag) {
        super((byte) 106);
        this.variant = 0;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    /**
     * Marks the message as variant 1. Both flags stay false until they are set through their
     * public fields.
     */
    public DualFlagMessage(byte msgId) {
        super(msgId);
        this.variant = 1;
    }
}
