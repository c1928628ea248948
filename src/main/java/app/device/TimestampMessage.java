/*
 * Builds a payload with the long timestamp first and the int sequence after it, both written
 * through one PacketWriter.
 */
package app.device;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.buds.panel.PacketWriter;

public final class TimestampMessage extends Message2 {
    public long timestamp;
    public int sequence;

    @Override
    public final byte[] getPayload() {
        PacketWriter packetBuilder = new PacketWriter(0);
        // The eight-byte buffer takes the writer's byte order, so the long's layout matches that
        // order. For example, timestamp 1 in little-endian is 01 followed by seven zero bytes.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order((ByteOrder) packetBuilder.byteOrder);
        buffer.putLong(this.timestamp);
        packetBuilder.writeBuffer(buffer);
        packetBuilder.writeInt(this.sequence);
        return packetBuilder.toByteArray();
    }

    public TimestampMessage(byte msgId) {
        super(msgId);
    }
}
