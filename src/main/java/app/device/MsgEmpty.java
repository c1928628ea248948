/*
 * Carries no fields; its constructor only hands the byte to Message2.
 */
package app.device;

public final class MsgEmpty extends Message2 {
    public MsgEmpty(byte b) {
        super(b);
    }
}
