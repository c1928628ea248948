/*
 * Message with no fields of its own, built from either an id or received bytes.
 */
package app.device;

public final class RawMessage extends Message2 {

    public RawMessage(byte msgId) {
        super(msgId);
    }

    public RawMessage(byte[] data) {
        super(data);
    }

}
