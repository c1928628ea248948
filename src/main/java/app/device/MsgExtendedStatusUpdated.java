package app.device;

import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import applog.AppLog;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import feature.FeatureUpdater;
import app.galteto.util.GaltetoUtils;
import app.intent.BitUtil;
import app.settings.EarBudsInfo;
import app.view.PreferenceStore;
import logging.Logger2;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Iterator;

public final class MsgExtendedStatusUpdated extends Message2 {
    public final boolean adjustSoundSync;
    public final int batteryCase;
    public final int batteryLeft;
    public final int batteryRight;
    public boolean caseChargeDone;
    public boolean caseReady;
    public boolean caseUpdating;
    public int caseVersionCode;
    public boolean chargingCase;
    public boolean chargingLeft;
    public boolean chargingRight;
    public boolean autoSwitchOn;
    public boolean ambientOn;
    public boolean gameModeOn;
    public boolean spatialAudio;
    public final boolean extraFlagX;
    public boolean voiceBoost;
    public boolean volumeNormalization;
    public int leftBatteryPercent;
    public boolean leftChargeDone;
    public boolean leftConnectedFlag;
    public boolean leftLowBattery;
    public boolean leftReady;
    public boolean leftUpdating;
    public boolean legacyNoiseFlag;
    public boolean multipointOn;
    public boolean noiseControlsAmbient;
    public final boolean noiseControlsAnc;
    public boolean noiseControlsOff;
    public final byte noiseMode;
    public int noiseLevelA;
    public int noiseLevelB;
    public final int noiseSetting;
    public final int noiseSettingLevel;
    public final boolean flagA;
    public final boolean flagB;
    public int noiseValue;
    public int noiseControls;
    public final boolean extraFlagW;
    public int extraValueY;
    public int casePercent;
    public boolean rightBatteryLowFlag;
    public boolean rightChargeDone;
    public boolean rightConnectedFlag;
    public boolean rightLowBattery;
    public boolean rightReady;
    public boolean rightUpdating;
    public int rightVersionCode;
    public int rightBatteryPercent;
    public final byte revision;
    public boolean stereoFlag;
    public final int sensorState;
    public int updateProgress;

    public MsgExtendedStatusUpdated(byte[] bArr) {
        super(bArr);
        ByteBuffer buffer = getBuffer();
        byte revision = buffer.get();
        this.revision = revision;
        // Refresh the supported feature set for this revision, then log it
        FeatureFlags featureFlags = FeatureFlags.getInstance();
        synchronized (featureFlags) {
            FeatureUpdater updater = (FeatureUpdater) featureFlags.updater;
            HashSet flags;
            synchronized (featureFlags) {
                flags = (HashSet) featureFlags.flags;
            }
            updater.update(flags, revision);
        }
        FeatureFlags loggedFlags = FeatureFlags.getInstance();
        synchronized (loggedFlags) {
            HashSet flags;
            synchronized (loggedFlags) {
                flags = (HashSet) loggedFlags.flags;
            }
            Iterator it = flags.iterator();
            while (it.hasNext()) {
                Log.i("Berry_FeatureManager", "feature: " + ((Feature) it.next()));
            }
        }
        // Fields are read strictly in wire order, so a skipped byte must stay skipped to keep
        // later offsets right.
        buffer.get();
        byte batteryLeft = buffer.get();
        this.batteryLeft = batteryLeft;
        byte batteryRight = buffer.get();
        this.batteryRight = batteryRight;
        byte stereoByte = buffer.get();
        this.stereoFlag = stereoByte == 1;
        byte noiseMode = buffer.get();
        this.noiseMode = noiseMode;
        byte levels = buffer.get();
        // High nibble goes to A and low nibble to B; 0x21 gives A=2 and B=1.
        this.noiseLevelA = BitUtil.highNibble(levels);
        byte levelB = (byte) (levels & 15);
        this.noiseLevelB = levelB;
        boolean flagA = this.noiseLevelA == 1;
        this.flagA = flagA;
        boolean flagB = levelB == 1;
        this.flagB = flagB;
        byte caseByte = buffer.get();
        // A case byte of 101 is stored as -1; any other value is kept as is.
        this.batteryCase = caseByte == 101 ? -1 : (int) caseByte;
        this.adjustSoundSync = buffer.get() == 1;
        this.sensorState = buffer.get();
        byte statusBits = buffer.get();
        // Below revision 4 this byte is one flag. From 4 it is a bit field, and bits 16 and 32 are
        // read only from revision 7.
        if (this.revision < 4) {
            this.legacyNoiseFlag = statusBits == 1;
        } else {
            this.leftReady = (statusBits & 1) == 1;
            this.rightReady = (statusBits & 2) == 2;
            this.caseReady = (statusBits & 4) == 4;
            this.caseUpdating = (statusBits & 8) == 8;
            this.rightBatteryLowFlag = (statusBits & 128) == 128;
            if (this.revision >= 7) {
                this.leftConnectedFlag = (statusBits & 16) == 16;
                this.rightConnectedFlag = (statusBits & 32) == 32;
            }
        }
        byte settingByte = buffer.get();
        // Same nibble split as above; 0x34 gives noiseSetting=3 and noiseSettingLevel=4.
        this.noiseSetting = BitUtil.highNibble(settingByte);
        byte equalizerMode = (byte) ((byte) (settingByte & 15));
        this.noiseSettingLevel = equalizerMode;
        byte noiseControls = buffer.get();
        this.noiseControls = noiseControls;
        this.extraFlagW = buffer.get() == 1;
        short anc_right = buffer.getShort();
        short anc_value = buffer.getShort();
        // In stereo the second short wins unless it is zero. Otherwise noiseMode 0 picks the
        // second short and any other mode picks the first.
        if (this.stereoFlag) {
            this.noiseValue = anc_value != 0 ? (int) anc_value : (int) anc_right;
        } else {
            this.noiseValue = noiseMode == 0 ? (int) anc_value : (int) anc_right;
        }
        buffer.get();
        // True when the byte is zero, the reverse of the other flags.
        this.extraFlagX = buffer.get() == 0;
        byte extraY = buffer.get();
        this.extraValueY = extraY;
        byte noiseControlBits = buffer.get();
        this.noiseControlsOff = (noiseControlBits & 1) == 1;
        this.noiseControlsAmbient = (noiseControlBits & 2) == 2;
        this.noiseControlsAnc = (noiseControlBits & 4) == 4;
        // Bits 16, 32 and 64 carry meaning only from revision 5; earlier they are ignored.
        if (this.revision >= 5) {
            this.leftChargeDone = (noiseControlBits & 16) == 16;
            this.rightChargeDone = (noiseControlBits & 32) == 32;
            this.caseChargeDone = (noiseControlBits & 64) == 64;
        }
        this.leftUpdating = buffer.get() == 1;
        this.caseVersionCode = buffer.get();
        this.rightVersionCode = buffer.get();
        this.updateProgress = buffer.get();
        this.multipointOn = buffer.get() == 1;
        // Revision 2 and up adds one unused byte, which must be consumed to keep alignment.
        if (this.revision >= 2) {
            buffer.get();
        }
        if (this.revision >= 3) {
            this.rightUpdating = buffer.get() == 1;
        }
        // Below revision 5 this is always false.
        this.leftLowBattery = this.revision >= 5 && this.rightUpdating;
        if (this.revision >= 5) {
            this.rightLowBattery = buffer.get() == 1;
            byte rightBatteryPercent = buffer.get();
            // High nibble goes left and low nibble goes right; 0x57 gives left=5 and right=7.
            this.leftBatteryPercent = BitUtil.highNibble(rightBatteryPercent);
            this.rightBatteryPercent = (byte) (rightBatteryPercent & 15);
            this.casePercent = buffer.get();
            this.gameModeOn = buffer.get() == 1;
        }
        if (this.revision >= 6) {
            this.ambientOn = buffer.get() == 1;
        }
        // This tail is present only for enabled features, in this fixed order. An underflow here
        // is not caught and ends the constructor.
        if (FeatureFlags.isEnabled(Feature.IN_EAR_DETECTION)) {
            this.autoSwitchOn = buffer.get() == 0;
        }
        // The try blocks catch underflow from a short buffer and leave the field false.
        try {
            if (FeatureFlags.isEnabled(Feature._360_AUDIO)) {
                this.spatialAudio = buffer.get() == 1;
            }
        } catch (Throwable e) {
            Log.e("Berry_MsgExtendedStatusUpdated", e.toString());
        }
        try {
            if (FeatureFlags.isEnabled(Feature.CHARGING_STATUS)) {
                byte chargingFlag = buffer.get();
                this.chargingLeft = (chargingFlag & 16) == 16;
                this.chargingRight = (chargingFlag & 4) == 4;
                this.chargingCase = (chargingFlag & 1) == 1;
            }
        } catch (Throwable e) {
            AppLog.error("parseChargingStatus() : Exception : ", "Berry_MsgExtendedStatusUpdated", e);
        }
        // When the feature is off, the values last stored by this branch are reused instead of
        // being read.
        if (FeatureFlags.isEnabled(Feature.EXTENTED_VOICE_BOOST_VOLUME_NORMAL_3)) {
            try {
                boolean voiceBoost = buffer.get() == 1;
                this.voiceBoost = voiceBoost;
                boolean volumeNormalization = buffer.get() == 1;
                this.volumeNormalization = volumeNormalization;
                PreferenceStore.putBoolean("preference_voice_boost", voiceBoost);
                PreferenceStore.putBoolean("preference_volume_normalization", volumeNormalization);
                Log.i("Berry_MsgExtendedStatusUpdated", "voiceBoost= " + voiceBoost + " volumeNormalization=" + volumeNormalization);
            } catch (Throwable e) {
                Log.i("Berry_MsgExtendedStatusUpdated", "BufferUnderflowException read voiceBoost false: " + e);
            }
        } else {
            this.voiceBoost = PreferenceStore.getBoolean("preference_voice_boost", false);
            this.volumeNormalization = PreferenceStore.getBoolean("preference_volume_normalization", false);
        }
        Logger2.print("Berry_MsgExtendedStatusUpdated", "revision=" + ((int) this.revision) + ", batteryLeft=" + batteryLeft + ", batteryRight=" + batteryRight + ", batteryCase=" + this.batteryCase + ", adjustSoundSync=" + this.adjustSoundSync);
        Logger2.print("Berry_MsgExtendedStatusUpdated", "noiseControls= " + ((int) this.noiseControls) + ", noiseControlsOff=" + this.noiseControlsOff + ", noiseControlsAnc=" + this.noiseControlsAnc + ", noiseControlsAmbient=" + this.noiseControlsAmbient);
        Logger2.print("Berry_MsgExtendedStatusUpdated", "spatialAudio= " + this.spatialAudio);
        Logger2.print("Berry_MsgExtendedStatusUpdated", "chargingL= " + this.chargingLeft + ", chargingR : " + this.chargingRight + ", chargingCase : " + this.chargingCase);
    }

    /**
     * Copies the parsed state into info, then applies the derived settings.
     */
    public final void applyTo(EarBudsInfo info) {
        info.primaryEarbud = this.noiseMode;
        info.batteryL = this.batteryLeft;
        info.batteryR = this.batteryRight;
        info.batteryCase = this.batteryCase;
        info.coupled = this.stereoFlag;
        info.leftWearing = this.flagA;
        info.rightWearing = this.flagB;
        info.placementLeft = this.noiseLevelA;
        info.placementRight = this.noiseLevelB;
        info.gamingModeOn = this.adjustSoundSync;
        info.equalizerType = this.sensorState;
        info.touchpadLocked = this.legacyNoiseFlag;
        info.touchpadOptionLeft = this.noiseSetting;
        info.touchpadOptionRight = this.noiseSettingLevel;
        info.extendedRevision = this.revision;
        info.deviceColor = this.noiseValue;
        info.noiseControlMode = this.noiseControls;
        info.voiceWakeUpOn = this.extraFlagW;
        info.seamlessConnection = this.extraFlagX;
        info.fmmRevision = this.extraValueY;
        info.touchAndHoldOff = this.noiseControlsOff;
        info.touchAndHoldAnc = this.noiseControlsAnc;
        info.touchAndHoldAmbient = this.noiseControlsAmbient;
        info.ancLevel = this.rightVersionCode;
        info.ambientLevel = this.caseVersionCode;
        info.spatialAudioOn = this.spatialAudio;
        info.speakSeamlesslyOn = this.leftUpdating;
        info.soundBalance = this.updateProgress;
        info.extraHighAmbientOn = this.multipointOn;
        info.ancWithOneEarbudOn = this.rightUpdating;
        info.tapEnabled = this.caseUpdating;
        info.doubleTapEnabled = this.caseReady;
        info.tripleTapEnabled = this.rightReady;
        info.touchAndHoldEnabled = this.leftReady;
        info.touchControlsOn = this.rightBatteryLowFlag;
        info.leftTouchAndHoldAnc = this.caseChargeDone;
        info.leftTouchAndHoldAmbient = this.rightChargeDone;
        info.leftTouchAndHoldOff = this.leftChargeDone;
        info.oneEarbudNoiseControl = this.leftLowBattery;
        info.customizeAmbientOn = this.rightLowBattery;
        info.customAmbientLevelLeft = this.leftBatteryPercent;
        info.customAmbientLevelRight = this.rightBatteryPercent;
        info.customAmbientTone = this.casePercent;
        info.doubleTapSideOn = this.gameModeOn;
        info.ambientDuringCallsOn = this.ambientOn;
        info.inEarDetectionOn = this.autoSwitchOn;
        info.forCallsDoubleTapEnabled = this.leftConnectedFlag;
        info.forCallsTouchAndHoldEnabled = this.rightConnectedFlag;
        info.leftCharging = this.chargingLeft;
        info.rightCharging = this.chargingRight;
        info.caseCharging = this.chargingCase;
        info.voiceBoostOn = this.voiceBoost;
        info.volumeNormalizationOn = this.volumeNormalization;
        // Must run after all battery fields above are assigned.
        info.calcBatteryIntegrated2();
        Feature feature = Feature.BACKGROUND_AUTO_FOTA;
        Logger2.print("Berry_MsgExtendedStatusUpdated", "Feature.BACKGROUND_AUTO_FOTA : " + FeatureFlags.isEnabled(feature));
        // Every status update sets this flag again, true only when the feature is on and the terms
        // are accepted.
        if (FeatureFlags.isEnabled(feature) && TermsAndConditionsActivity.isAccepted()) {
            Application.coreService.fotaSettings.backgroundAutoFota = true;
        } else {
            Application.coreService.fotaSettings.backgroundAutoFota = false;
        }
        // Uses the info fields just assigned, so this must stay after the copy.
        if (GaltetoUtils.isVoiceBoostSupported()) {
            GaltetoUtils.setVoiceBoostEffect(info.voiceBoostOn);
        }
        if (GaltetoUtils.isVolumeNormalizeSupported()) {
            GaltetoUtils.setVolumeNormalizeEffect(info.volumeNormalizationOn);
        }
    }
}
