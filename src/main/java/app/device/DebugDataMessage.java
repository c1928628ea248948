package app.device;

import java.nio.ByteBuffer;

/**
 * The debug data request (id 38) and its reply, whose payload is kept as text.
 */
public final class DebugDataMessage extends Message2 {
    public String data;

    public DebugDataMessage() {
        super((byte) 38);
    }

    public DebugDataMessage(byte[] bytes) {
        super(bytes);
        ByteBuffer buffer = getBuffer();
        this.data = MainEvent.readText(buffer, buffer.remaining());
    }
}
