package app.binary;

/**
 * One entry of a software update file: its id, CRC, offset in the file and size.
 */
public final class FotaBinaryEntry {
    public final int entryId;
    public final int crc32;
    public final long offset;
    public final long size;

    public FotaBinaryEntry(int entryId, int crc32, long offset, long size) {
        this.entryId = entryId;
        this.crc32 = crc32;
        this.offset = offset;
        this.size = size;
    }
}
