package app.binary;

import com.samsung.accessory.hearablemgr.common.util.Util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A software update file for the earbuds: its entries as listed in the file's header and the CRC
 * of the whole file.
 */
public final class FotaBinary {
    public final File file;
    public final ArrayList<FotaBinaryEntry> entries = new ArrayList<>();
    public long crc;

    public FotaBinary(File file) {
        this.file = file;
    }

    /** Reads four bytes, least significant first. */
    public static long readUInt32(InputStream in) throws IOException {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("end of file");
            }
            bytes[i] = (byte) b;
        }
        return parseUInt32(bytes);
    }

    /** The first four bytes as an unsigned little-endian number. */
    public static long parseUInt32(byte[] bytes) {
        return (bytes[0] & 255L) | ((bytes[1] & 255L) << 8) | ((bytes[2] & 255L) << 16) | ((bytes[3] & 255L) << 24);
    }

    public static void closeQuietly(Closeable closeable) {
        Util.safeClose(closeable);
    }
}
