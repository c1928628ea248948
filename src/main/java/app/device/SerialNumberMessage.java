package app.device;

import java.nio.ByteBuffer;

/**
 * The serial number request (id 41) and its reply: the left and the right serial number as two
 * NUL-padded texts of equal length.
 */
public final class SerialNumberMessage extends Message2 {
    public String leftSerialText;
    public String rightSerialText;

    public SerialNumberMessage() {
        super((byte) 41);
    }

    public SerialNumberMessage(byte[] data) {
        super(data);
        ByteBuffer buffer = getBuffer();
        int half = buffer.remaining() / 2;
        this.leftSerialText = MainEvent.readText(buffer, half);
        this.rightSerialText = MainEvent.readText(buffer, half);
    }
}
