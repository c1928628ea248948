package app.device;

import app.buds.panel.PacketWriter;
import app.binary.FotaBinary;
import app.binary.FotaBinaryEntry;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * Software update data (id -67). The earbuds ask for requestPacketNum fragments from baseOffset;
 * each answer carries the entry id, the fragment length, the offset within the entry (bit 31 set
 * on the entry's last fragment) and up to mtuSize bytes of that entry.
 */
public final class MsgWFotaDownloadData extends Message2 {
    public int baseOffset;
    public int requestPacketNum;

    public FotaBinary fotaBinary;
    public int entryId;
    public int offset;
    public int mtuSize;

    public MsgWFotaDownloadData(byte msgId, boolean response) {
        super(msgId, response);
    }

    public MsgWFotaDownloadData(byte[] data) {
        super(data);
        ByteBuffer buffer = getBuffer();
        this.baseOffset = buffer.getInt();
        this.requestPacketNum = buffer.get() & 255;
    }

    /** The entry with the given id, or null. */
    public final FotaBinaryEntry findEntry(int id) {
        for (FotaBinaryEntry entry : this.fotaBinary.entries) {
            if (entry.entryId == id) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public final byte[] getPayload() {
        FotaBinaryEntry entry = findEntry(this.entryId);
        if (entry == null) {
            return null;
        }
        long left = entry.size - this.offset;
        int length = (int) Math.max(0, Math.min(this.mtuSize, left));
        boolean last = left <= this.mtuSize;
        byte[] data = new byte[length];
        try (RandomAccessFile file = new RandomAccessFile(this.fotaBinary.file, "r")) {
            file.seek(entry.offset + this.offset);
            file.readFully(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        PacketWriter w = new PacketWriter(length + 7);
        w.writeByte((byte) this.entryId);
        w.writeShort((short) length);
        w.writeInt(last ? this.offset | 0x80000000 : this.offset);
        for (byte b : data) {
            w.writeByte(b);
        }
        return w.toByteArray();
    }
}
