package app.device;

import app.heartbeat.CompositeHelper;

import java.nio.ByteBuffer;

/**
 * The SKU request (id 34) and its reply, which carries the left and the right SKU as two
 * NUL-padded texts of equal length.
 */
public final class MainEvent extends Message2 {
    public String leftSku;
    public String rightSku;

    public MainEvent() {
        super((byte) 34);
    }

    public MainEvent(byte[] data) {
        super(data);
        ByteBuffer buffer = getBuffer();
        int half = buffer.remaining() / 2;
        this.leftSku = readText(buffer, half);
        this.rightSku = readText(buffer, half);
    }

    /** Reads length bytes and returns the text before the first NUL. */
    static String readText(ByteBuffer buffer, int length) {
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return CompositeHelper.bytesToString(bytes);
    }
}
