package app.fmm.manager;

import android.util.Base64;

import app.buds.panel.PacketWriter;
import app.findmyearbuds.FmmConfig;

/**
 * The offline-finding configurations and the conversions of their keys: Base64 text in the
 * configuration, raw bytes in the earbuds' message, masked with one XOR byte from layout version 3.
 */
public final class FmmConfigManager {
    private static final byte MASK = (byte) 0xfd;

    /** The configuration the find-my-mobile app sets and the SET message is built from. */
    public static FmmConfig defaultConfig = new FmmConfig();
    /** The configuration in use; set back to saved when the earbuds refuse a new one. */
    public static FmmConfig currentConfig = defaultConfig;
    /** The configuration before the last change. */
    public static FmmConfig saved = new FmmConfig();
    /** The configuration last read from the earbuds, reported to the find-my-mobile app. */
    public static FmmConfig requested;

    private FmmConfigManager() {
    }

    /** Masks (or unmasks) key bytes for the earbuds' message. */
    public static byte[] convert(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ MASK);
        }
        return out;
    }

    /** Unmasks key bytes read from the earbuds (the mask is its own inverse). */
    public static byte[] decode(byte[] data) {
        return convert(data);
    }

    /** Base64 text to bytes. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /** Bytes to the configuration's Base64 text. */
    public static String toHex(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** False for a field the earbuds report as unset (all 0xFF) or empty (all zero). */
    public static boolean isValid(byte[] data) {
        boolean allSet = true;
        boolean allZero = true;
        for (byte b : data) {
            allSet &= b == -1;
            allZero &= b == 0;
        }
        return !allSet && !allZero;
    }

    /** Writes a flag: 1 for "Y", 0 for "N", 0xFF when unset. */
    public static void writeFlag(String flag, PacketWriter packet) {
        packet.writeByte((byte) ("".equals(flag) || flag == null ? -1 : "Y".equals(flag) ? 1 : 0));
    }
}
