/*
 * Carries one flag, set only when the payload byte at index 4 is 1.
 */
package app.device;

public final class MsgBooleanState extends Message2 {
    public final boolean value;

    public MsgBooleanState(byte[] payload) {
        super(payload);
        this.value = payload[4] == 1;
    }
}
