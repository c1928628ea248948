/*
 * Parses an update report: an id byte, then one value byte stored as updateValueA for id 0 or
 * updateValueB for id 1, then a result byte. When sent, its payload is the single byte 1.
 */
package app.device;

import applog.AppLog;

import java.nio.ByteBuffer;

public final class MsgWFotaUpdated extends Message2 {
    public int updateId;
    public int updateValueA;
    public int updateValueB;
    public int updateResult;

    public MsgWFotaUpdated(byte b, boolean z) {
        super(b, z);
    }

    public MsgWFotaUpdated(byte[] bArr) {
        super(bArr);
        ByteBuffer buffer = getBuffer();
        this.updateId = buffer.get();
        if (this.updateId == 0) {
            this.updateValueA = buffer.get();
        } else if (this.updateId == 1) {
            this.updateValueB = buffer.get();
        } else {
            // For any other id no value byte is consumed, so updateResult comes from the byte
            // right after the id.
            AppLog.warn("UpdateId is : ", "Berry_MsgWFotaUpdated", this.updateId);
        }
        this.updateResult = buffer.get();
    }

    @Override
    public final byte[] getPayload() {
        return new byte[]{1};
    }
}
