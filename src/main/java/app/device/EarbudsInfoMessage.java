package app.device;

import app.settings.EarBudsInfo;

public final class EarbudsInfoMessage extends Message2 {
    public byte statusByte;
    public int batteryLeft;
    public int batteryRight;
    public boolean leftWearing;
    public boolean rightWearing;
    public boolean leftCharging;
    public int leftBatteryStatus;
    public int rightBatteryStatus;
    public int batteryCase;
    public boolean rightPlaying;
    public boolean leftMuted;
    public boolean rightMuted;
    public int extraValue;
    public int secondExtraValue;

    public EarbudsInfoMessage(byte[] data) {
        super(data);
    }

    /**
     * Overwrites the target's fields from this message; statusByte, extraValue and
     * secondExtraValue are never copied.
     */
    public final void copyTo(EarBudsInfo earBudsInfo) {
        earBudsInfo.batteryL = this.batteryLeft;
        earBudsInfo.batteryR = this.batteryRight;
        earBudsInfo.batteryCase = this.batteryCase;
        earBudsInfo.coupled = this.leftWearing;
        earBudsInfo.leftWearing = this.rightWearing;
        earBudsInfo.rightWearing = this.leftCharging;
        earBudsInfo.placementLeft = this.leftBatteryStatus;
        earBudsInfo.placementRight = this.rightBatteryStatus;
        earBudsInfo.leftCharging = this.rightPlaying;
        earBudsInfo.rightCharging = this.leftMuted;
        earBudsInfo.caseCharging = this.rightMuted;
        // Kept after every assignment so it runs on the fully updated target.
        earBudsInfo.calcBatteryIntegrated2();
    }
}
