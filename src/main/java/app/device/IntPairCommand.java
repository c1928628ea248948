/*
 * Message with id 50 that sends two ints. Its payload is firstValue then secondValue, in that
 * fixed order. The constructor taking a byte array fills nothing in this class.
 */
package app.device;

import app.buds.panel.PacketWriter;

public final class IntPairCommand extends Message2 {
    public int responseFirst;
    public int responseSecond;
    public byte[] responseData;
    public int firstValue;
    public int secondValue;

    public IntPairCommand(int firstValue, int secondValue) {
        super((byte) 50, false);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public IntPairCommand(byte[] data) {
        super(data);
    }

    @Override // app.device.Message2
    public final byte[] getPayload() {
        PacketWriter packetWriter = new PacketWriter(0);
        packetWriter.writeInt(this.firstValue);
        packetWriter.writeInt(this.secondValue);
        return packetWriter.toByteArray();
    }
}
