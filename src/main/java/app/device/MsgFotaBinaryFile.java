/*
 * Serializes binaryFile into an outgoing payload. binaryFile must be assigned before getPayload is
 * called; the byte-array constructor only hands its bytes to Message2.
 */
package app.device;

import checks.Preconditions;
import app.buds.panel.PacketWriter;
import app.binary.FotaBinary;
import logging.Logger2;
import app.binary.FotaBinaryEntry;

import java.util.ArrayList;

public final class MsgFotaBinaryFile extends Message2 {
    public FotaBinary binaryFile;
    public int errorCode;

    public MsgFotaBinaryFile(byte b) {
        super(b);
    }

    public MsgFotaBinaryFile(byte[] bArr) {
        super(bArr);
    }

    @Override
    public final byte[] getPayload() {
        FotaBinary fotaBinary = this.binaryFile;
        if (fotaBinary != null) {
            // The layout is the file crc, an entry count, then each entry's id, crc32 and size, in
            // list order.
            PacketWriter w = new PacketWriter(0);
            ArrayList<FotaBinaryEntry> entries = (ArrayList) fotaBinary.entries;
            Logger2.print("Berry_FotaBinaryFile", "getFile_crc32 :" + fotaBinary.crc);
            w.writeInt((int) fotaBinary.crc);
            // The count is cast to a byte, so 300 entries would be written as 44 while all 300
            // entries still follow.
            w.writeByte((byte) entries.size());
            for (FotaBinaryEntry entry : entries) {
                w.writeByte((byte) entry.entryId);
                w.writeInt((int) entry.crc32);
                w.writeInt((int) entry.size);
            }
            return w.toByteArray();
        }
        // A null binaryFile goes to Preconditions.fail; if that call returns, the throw null after
        // it raises NullPointerException.
        Preconditions.fail("mBinaryFile");
        throw null;
    }
}
