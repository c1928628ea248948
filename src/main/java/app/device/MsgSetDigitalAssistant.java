/*
 * Sends a digital assistant setting. The two-argument constructor fixes revision 1, enabledFlag 0
 * and mode 1, while the no-argument one leaves every field at 0.
 */
package app.device;

import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import app.buds.panel.PacketWriter;

public final class MsgSetDigitalAssistant extends Message2 {
    public byte caseValue;
    public byte enabledFlag;
    public byte leftValue;
    public byte mode;
    public byte revision;

    public MsgSetDigitalAssistant() {
        super((byte) 0x61, true);
    }

    @Override
    public final byte[] getPayload() {
        // With SUPPORT_DIGITAL_ASSISTANT off, the payload is a single 0. Otherwise it is 0,
        // revision, leftValue as a short, enabledFlag, mode as a short, then caseValue; widening
        // keeps the sign, so a leftValue of -1 is written as short -1.
        if (!FeatureFlags.isEnabled(Feature.SUPPORT_DIGITAL_ASSISTANT)) {
            return new byte[]{0};
        }
        PacketWriter w = new PacketWriter(0);
        w.writeByte((byte) 0);
        w.writeByte(this.revision);
        w.writeShort(this.leftValue);
        w.writeByte(this.enabledFlag);
        w.writeShort(this.mode);
        w.writeByte(this.caseValue);
        return w.toByteArray();
    }

    public MsgSetDigitalAssistant(byte leftValue, byte caseValue) {
        super((byte) 0x61, true);
        this.revision = 1;
        this.leftValue = leftValue;
        this.enabledFlag = 0;
        this.mode = 1;
        this.caseValue = caseValue;
    }
}
