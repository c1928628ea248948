package app.hotcommand;

import app.binary.FotaBinary;

import com.samsung.accessory.hearablemgr.common.util.Util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A voice-command binary in the app's assets and the header read from it: seven 32-bit values,
 * the four version bytes and one record per entry.
 */
public final class DownloadEntryFile {
    public final String path;
    public final DownloadVersion version = new DownloadVersion();
    public final ArrayList<DownloadEntry> entries = new ArrayList<>();
    public long fileId;
    public int magicNumber;
    public long totalSize;
    public long entryCount;
    public long entryId;
    public long crc32;
    public int entryPos;
    public long entrySize;

    public DownloadEntryFile(String path) {
        this.path = path;
    }

    public long getFileCrc32() {
        return this.crc32;
    }

    /** Reads an unsigned little-endian 32-bit value; a short stream throws IOException. */
    public static long readUInt32(InputStream in) throws IOException {
        return FotaBinary.readUInt32(in);
    }

    public static void closeQuietly(Closeable closeable) {
        Util.safeClose(closeable);
    }
}
