/*
 * Carries one control entry: a controlId byte followed by a short, which holds valueA for id 0 and
 * valueB for id 1. The parsing constructor, the value constructor and getPayload share this
 * layout. Any other id is logged as a warning and carries no value, so its payload is the id byte
 * alone.
 */
package app.device;

import app.buds.panel.PacketWriter;
import applog.AppLog;

import java.nio.ByteBuffer;

public final class MsgWFotaControl extends Message2 {
    public final int controlId;
    public int valueA;
    public int valueB;

    public MsgWFotaControl(byte[] payload) {
        super(payload);
        ByteBuffer buffer = getBuffer();
        this.controlId = buffer.get();
        if (this.controlId == 0) {
            short tempValue = buffer.getShort();
            this.valueA = tempValue;
            // Only an upper bound of 650 is applied: 900 becomes 650, while -5 is kept.
            this.valueA = tempValue > 650 ? 650 : (int) tempValue;
        } else if (this.controlId == 1) {
            this.valueB = buffer.getShort();
        } else {
            AppLog.warn("ControlID is : ", "Berry_MsgWFotaControl", this.controlId);
        }
    }

    @Override
    public final byte[] getPayload() {
        PacketWriter w = new PacketWriter(0);
        w.writeByte((byte) this.controlId);
        if (this.controlId == 0) {
            w.writeShort((short) this.valueA);
        } else if (this.controlId == 1) {
            // The short cast keeps the low 16 bits, so a valueB of 70000 would go out as 4464.
            w.writeShort((short) this.valueB);
        } else {
            AppLog.warn("ControlID is : ", "Berry_MsgWFotaControl", this.controlId);
        }
        return w.toByteArray();
    }

    public MsgWFotaControl(int controlId, int value) {
        super((byte) 0xBC, true);
        this.controlId = controlId;
        if (controlId == 0) {
            this.valueA = value;
            // Clamped the same way as a parsed value, so a value passed here is sent as at most
            // 650.
            this.valueA = value > 650 ? 650 : value;
        } else if (controlId == 1) {
            this.valueB = value;
        } else {
            AppLog.warn("ControlID is : ", "Berry_MsgWFotaControl", this.controlId);
        }
    }
}
