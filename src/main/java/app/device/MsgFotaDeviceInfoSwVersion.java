/*
 * Decodes the version text from the payload, skipping four leading and three trailing bytes, so a
 * 20-byte payload yields indices 4 through 16.
 */
package app.device;

import logging.Logger2;
import ranges.StringEncodings;

public final class MsgFotaDeviceInfoSwVersion extends Message2 {
    public final String version;

    public MsgFotaDeviceInfoSwVersion(byte[] payload) {
        super(payload);
        int l = payload.length;
        // A payload under 7 bytes makes this size negative and throws NegativeArraySizeException.
        byte[] b = new byte[l - 7];
        System.arraycopy(payload, 4, b, 0, b.length);
        this.version = new String(b, StringEncodings.charset);
        Logger2.print("Berry_MsgFotaDeviceInfoSwVersion", "version : " + this.version);
    }
}
