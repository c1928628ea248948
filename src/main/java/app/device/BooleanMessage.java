/*
 * Decodes a received frame whose byte at index 4 is a flag; only 1 counts as true.
 */
package app.device;

public final class BooleanMessage extends Message2 {
    public final boolean value;

    public BooleanMessage(byte[] data) {
        super(data);
        this.value = data[4] == 1;
    }
}
