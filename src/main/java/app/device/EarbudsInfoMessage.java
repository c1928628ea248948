/*
 * Holds the earbuds' battery, wear, placement and charging state for a received frame and copies
 * it onto an EarBudsInfo. The constructor only hands the bytes to the parent and does not set
 * these fields itself.
 */
package app.device;

import app.settings.EarBudsInfo;

public final class EarbudsInfoMessage extends Message2 {
    /**
     * copyTo does not transfer statusByte, extraValue or secondExtraValue.
     */
    public byte statusByte;
    public int batteryLeft;
    public int batteryRight;
    public boolean coupled;
    public boolean leftWearing;
    public boolean rightWearing;
    public int placementLeft;
    public int placementRight;
    public int batteryCase;
    public boolean leftCharging;
    public boolean rightCharging;
    public boolean caseCharging;
    public int extraValue;
    public int secondExtraValue;

    public EarbudsInfoMessage(byte[] data) {
        super(data);
    }

    /**
     * Overwrites the target's battery, wear, placement and charging fields. It calls
     * calcBatteryIntegrated2 last, after every field has been assigned, so that call sees the new
     * values.
     */
    public final void copyTo(EarBudsInfo earBudsInfo) {
        earBudsInfo.batteryL = this.batteryLeft;
        earBudsInfo.batteryR = this.batteryRight;
        earBudsInfo.batteryCase = this.batteryCase;
        earBudsInfo.coupled = this.coupled;
        earBudsInfo.leftWearing = this.leftWearing;
        earBudsInfo.rightWearing = this.rightWearing;
        earBudsInfo.placementLeft = this.placementLeft;
        earBudsInfo.placementRight = this.placementRight;
        earBudsInfo.leftCharging = this.leftCharging;
        earBudsInfo.rightCharging = this.rightCharging;
        earBudsInfo.caseCharging = this.caseCharging;
        earBudsInfo.calcBatteryIntegrated2();
    }
}
