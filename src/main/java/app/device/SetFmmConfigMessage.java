package app.device;

import app.buds.panel.PacketWriter;

/**
 * Find-my-earbuds configuration (id -84). Sent with the packet built by the caller; the earbuds
 * answer with one result byte.
 */
public final class SetFmmConfigMessage extends Message2 {
    public int result;
    public int mode;
    public PacketWriter packet;

    public SetFmmConfigMessage(byte msgId, boolean response) {
        super(msgId, response);
    }

    public SetFmmConfigMessage(byte[] data) {
        super(data);
    }

    @Override
    public final byte[] getPayload() {
        return this.packet == null ? null : this.packet.toByteArray();
    }
}
