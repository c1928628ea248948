package app.settings;

import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;

import android.util.Log;

public class EarBudsInfo {
    public int value1;
    public boolean flag1;
    public boolean flag2;
    public boolean flag3;
    public boolean flag4;
    public int value2;
    public boolean flag5;
    public boolean flag6;
    public int value3;
    public int value4;
    public boolean flag7;
    public boolean flag8;
    public boolean flag9;
    public boolean flag10;
    public boolean flag11;
    public int value5;
    public boolean flag12;
    public int batteryIL;
    public int batteryIR;
    public boolean flag13;
    public int value6;
    public String text1;
    public String text2;
    public boolean flag14;
    public boolean flag15;
    public boolean flag16;
    public int value7;
    public int value8;
    public String text3;
    public int value9;
    public String text4;
    public int value10;
    public String text5;
    public boolean flag17;
    public String text6;
    public int value11;
    public String text7;
    public boolean flag18;
    public int batteryL;
    public boolean flag19;
    public int batteryR;
    public boolean flag20;
    public int batteryIntegrated;
    public boolean flag21;
    public int value12;
    public boolean flag22;
    public boolean flag23;
    public boolean flag24;
    public boolean flag25;
    public boolean flag26;
    public boolean flag27;
    public boolean flag28;
    public int placementLeft;
    public int value13;
    public int placementRight;
    public int value14;
    public boolean flag29;
    public int value15;
    public boolean flag30;
    public boolean flag31;
    public int value16;
    public boolean flag32;
    public boolean flag33;
    public boolean flag34;
    public int value17;
    public boolean flag35;
    public int value18;
    public boolean flag36;
    public boolean flag37;
    public boolean flag38;
    public boolean flag39;
    public boolean flag40;
    public boolean flag41;
    public boolean flag42;
    public int value19;

    // The state below is read and written directly by the core service, the message classes and
    // the screens; the status parsers (MsgExtendedStatusUpdated.applyTo, EarbudsInfoMessage.copyTo)
    // fill it from the earbuds.

    public int fmmRevision;
    public int deviceColor;
    public int batteryCase;
    public int customAmbientTone;
    public int ambientLevel;
    public int primaryEarbud;
    public int disconnectReason;
    /** The equalizer preset 0..5 set on the earbuds (the equalizer screen and its senders). */
    public int equalizerType;
    public int touchpadOptionRight;
    public int customAmbientLevelLeft;
    public int leftSensorValue;
    public int noiseControlMode;
    public int touchpadOptionLeft;
    public int customAmbientLevelRight;
    public int rightSensorValue;
    public int ancLevel;
    public int soundBalance;
    public int extendedRevision;
    /** Wake-up language code sent to the earbuds: index in the assistant's language list plus one. */
    public int voiceWakeUpLanguage;
    public boolean ambientDuringCallsOn;
    public boolean voiceWakeUpOn;
    public boolean touchControlsOn;
    public boolean leftTouchAndHoldOff;
    public boolean voiceBoostOn;
    public boolean gamingModeOn;
    public boolean touchAndHoldEnabled;
    public boolean tapEnabled;
    public boolean touchAndHoldOff;
    public boolean doubleTapSideOn;
    public boolean inBandRingtone;
    public boolean inEarForMediaOn;
    public boolean leftTouchAndHoldAnc;
    public boolean rightWearing;
    public boolean forCallsDoubleTapEnabled;
    public boolean spatialAudioOn;
    public boolean rightCharging;
    /** Find-my-earbuds mute state of the left earbud (message -93 and the mute buttons). */
    public boolean leftMuteOn;
    public boolean headTrackingOn;
    public boolean doubleTapEnabled;
    public boolean speakSeamlesslyOn;
    public boolean touchAndHoldAnc;
    public boolean coupled;
    public boolean extraHighAmbientOn;
    public boolean touchpadLocked;
    public boolean oneEarbudNoiseControl;
    public boolean leftTouchAndHoldAmbient;
    public boolean forCallsTouchAndHoldEnabled;
    public boolean inEarDetectionOn;
    public boolean customizeAmbientOn;
    public boolean caseCharging;
    public boolean rightMuteOn;
    public boolean leftCharging;
    public boolean tripleTapEnabled;
    public boolean rightTouchEnabled;
    public boolean ancWithOneEarbudOn;
    public boolean touchAndHoldAmbient;
    public boolean leftWearing;
    public boolean seamlessConnection;
    public boolean statusFlag;
    public boolean voiceDetect;
    public boolean resetAccepted;
    public boolean volumeNormalizationOn;
    public String softwareVersion;
    public String debugData;
    public String deviceAddress;
    public String leftSerialNumber;
    /** SKU of the left earbud (message 34); the serial numbers come with message 41. */
    public String leftSku;
    public String rightSerialNumber;
    public String rightSku;

    public void setVoiceWakeUpLanguage(int voiceWakeUpLanguage) {
        this.voiceWakeUpLanguage = voiceWakeUpLanguage;
    }

    /** Combines both buds' battery levels into one value, or -1 when they cannot be shown as one. */
    public final void calcBatteryIntegrated2() {
        int iMin;
        int batteryLeft = this.batteryL;
        // A zero or negative level on either side gives -1 and leaves batteryIL and batteryIR
        // untouched.
        if (batteryLeft > 0 && this.batteryR > 0) {
            boolean leftAtLeastThree = this.placementLeft >= 3;
            boolean rightAtLeastThree = this.placementRight >= 3;
            // -1 when the levels differ by 15 or more, e.g. L=80, R=64 (difference 16). Otherwise,
            // unless the feature is supported, -1 also when exactly one placement is at least 3 and a
            // stored level differs from the current one. Else the lower level, e.g. L=80, R=70
            // gives 70.
            iMin =
                !FeatureFlags.isSupported(
                                Feature
                                    .DELETED_CHARGING_CONDITION_IN_INTEGRATED_BATTERY)
                            && leftAtLeastThree != rightAtLeastThree
                            && (this.batteryIL != this.batteryL
                                || this.batteryIR != this.batteryR)
                        || Math.abs((double) (this.batteryR - this.batteryL)) >= 15
                    ? -1
                    : (int) Math.min(this.batteryL, this.batteryR);
            // Stores the current levels only when a combined value was produced; after -1 both
            // become -1, which never matches a positive level on the next call.
            this.batteryIL = iMin == -1 ? -1 : this.batteryL;
            this.batteryIR = iMin != -1 ? this.batteryR : -1;
        } else {
            iMin = -1;
        }
        Log.i(
                "Berry_EarBudsInfoMain",
                "calcBatteryIntegrated() : "
                        + iMin
                        + " (batteryL="
                        + this.batteryL
                        + ", batteryR="
                        + this.batteryR
                        + " / mBatteryIL="
                        + this.batteryIL
                        + ", mBatteryIR="
                        + this.batteryIR
                        + ")");
        // Assigned after logging, so the log shows the new result alongside the already updated IL
        // and IR.
        this.batteryIntegrated = iMin;
    }
}
