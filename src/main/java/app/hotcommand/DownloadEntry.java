package app.hotcommand;

/**
 * One entry record of a voice-command binary: its id, CRC and where its data lies in the file.
 */
public final class DownloadEntry {
    public final int id;
    public final int crc;
    public final long offset;
    public final long size;

    public DownloadEntry(int id, int crc, long offset, long size) {
        this.id = id;
        this.crc = crc;
        this.offset = offset;
        this.size = size;
    }
}
