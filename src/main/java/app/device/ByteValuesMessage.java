/*
 * Decodes a received frame and reads two consecutive bytes from the buffer given by getBuffer.
 */
package app.device;

import java.nio.ByteBuffer;

public final class ByteValuesMessage extends Message2 {
    public final int first;
    public final int second;

    public ByteValuesMessage(byte[] data) {
        super(data);
        ByteBuffer buffer = getBuffer();
        // The byte is sign-extended into the int, so 0xFF becomes -1.
        this.first = buffer.get();
        this.second = buffer.get();
    }
}
