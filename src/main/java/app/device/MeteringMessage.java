package app.device;

/**
 * Battery metering report (id 65). connectionSide holds the left side's presence in the high
 * nibble and the right side's in the low one; each array holds the left value at 0 and the right
 * one at 1.
 */
public final class MeteringMessage extends Message2 {
    public byte connectionSide;
    public int totalBatteryCapacity;
    public int[] batteryLevel;
    public int[] a2dpUsage;
    public int[] escoOpen;
    public int[] ancOn;
    public int[] ambientOn;

    public MeteringMessage(byte[] data) {
        super(data);
    }
}
