/*
 * Message with id 55 that carries an enabled flag.
 */
package app.device;

public final class FlagCommand extends Message2 {
    public boolean enabled;

    public FlagCommand() {
        super((byte) 55);
    }

    public FlagCommand(byte[] data) {
        super(data);
    }
}
