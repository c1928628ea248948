/*
 * Decodes an extended status report into fields and copies them onto an EarBudsInfo. The
 * constructor reads the revision byte first and passes it to the FeatureFlags updater. It then
 * walks the buffer in a fixed order: the revision decides which middle bytes exist, and the
 * refreshed feature flags decide which trailing bytes are read. Constructing it changes the shared
 * FeatureFlags set and may write voice boost and volume normalization to PreferenceStore. applyTo
 * then copies the fields onto EarBudsInfo, recalculates its battery, sets the background auto FOTA
 * switch and applies the two audio effects.
 */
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

/**
 * Fields whose bytes are absent at the parsed revision or feature set keep Java's default of false
 * or 0.
 */
public final class MsgExtendedStatusUpdated extends Message2 {
    public final boolean gamingModeOn;
    public final int batteryCase;
    public final int batteryLeft;
    public final int batteryRight;
    public boolean leftTouchAndHoldAnc;
    public boolean doubleTapEnabled;
    public boolean tapEnabled;
    public int ambientLevel;
    public boolean chargingCase;
    public boolean chargingLeft;
    public boolean chargingRight;
    public boolean inEarDetectionOn;
    public boolean ambientDuringCallsOn;
    public boolean doubleTapSideOn;
    public boolean spatialAudio;
    public final boolean seamlessConnection;
    public boolean voiceBoost;
    public boolean volumeNormalization;
    public int customAmbientLevelLeft;
    public boolean leftTouchAndHoldOff;
    public boolean forCallsDoubleTapEnabled;
    public boolean oneEarbudNoiseControl;
    public boolean touchAndHoldEnabled;
    public boolean speakSeamlesslyOn;
    public boolean touchpadLocked;
    public boolean extraHighAmbientOn;
    public boolean touchAndHoldAmbient;
    public final boolean touchAndHoldAnc;
    public boolean touchAndHoldOff;
    public final byte primaryEarbud;
    public int placementLeft;
    public int placementRight;
    public final int touchpadOptionLeft;
    public final int touchpadOptionRight;
    public final boolean leftWearing;
    public final boolean rightWearing;
    public int deviceColor;
    public int noiseControls;
    public final boolean voiceWakeUpOn;
    public int fmmRevision;
    public int customAmbientTone;
    public boolean touchControlsOn;
    public boolean leftTouchAndHoldAmbient;
    public boolean forCallsTouchAndHoldEnabled;
    public boolean customizeAmbientOn;
    public boolean tripleTapEnabled;
    public boolean ancWithOneEarbudOn;
    public int ancLevel;
    public int customAmbientLevelRight;
    public final byte revision;
    public boolean coupled;
    public final int equalizerType;
    public int soundBalance;

    public MsgExtendedStatusUpdated(byte[] bArr) {
        super(bArr);
        ByteBuffer buffer = getBuffer();
        // Every later version gate compares against this.revision, so this byte must be read
        // before any other.
        byte revision = buffer.get();
        this.revision = revision;
        // Refresh the supported feature set for this revision, then log it
        FeatureFlags featureFlags = FeatureFlags.getInstance();
        // The update must finish before the isEnabled checks near the end of the constructor,
        // because those checks decide whether the trailing bytes are read; the set passed is the
        // same object held in featureFlags.flags.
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
        // This byte is read only to advance the position, so the battery bytes that follow line
        // up.
        buffer.get();
        // Battery bytes are signed, so a raw 0xC8 would widen to -56 in the int fields; values up
        // to 127 pass unchanged.
        byte batteryLeft = buffer.get();
        this.batteryLeft = batteryLeft;
        byte batteryRight = buffer.get();
        this.batteryRight = batteryRight;
        byte stereoByte = buffer.get();
        // coupled is true only for exactly 1; any other value, such as 2, counts as not coupled.
        this.coupled = stereoByte == 1;
        byte primaryEarbud = buffer.get();
        this.primaryEarbud = primaryEarbud;
        // BitUtil.highNibble gives placementLeft and the low four bits give placementRight; only a
        // placement of exactly 1 marks a side as worn, so 0x21 makes rightWearing true.
        byte levels = buffer.get();
        this.placementLeft = BitUtil.highNibble(levels);
        byte levelB = (byte) (levels & 15);
        this.placementRight = levelB;
        boolean leftWearing = this.placementLeft == 1;
        this.leftWearing = leftWearing;
        boolean rightWearing = levelB == 1;
        this.rightWearing = rightWearing;
        byte caseByte = buffer.get();
        // A raw 101 is stored as -1; every other byte is kept as read, negative ones included.
        this.batteryCase = caseByte == 101 ? -1 : (int) caseByte;
        this.gamingModeOn = buffer.get() == 1;
        this.equalizerType = buffer.get();
        byte statusBits = buffer.get();
        // Before revision 4 the whole byte is a lock flag, true only at exactly 1. From revision 4
        // on it is a bit set and touchpadLocked stays false. For example, 0x85 at revision 7 sets
        // touchAndHoldEnabled, doubleTapEnabled and touchControlsOn.
        if (this.revision < 4) {
            this.touchpadLocked = statusBits == 1;
        } else {
            this.touchAndHoldEnabled = (statusBits & 1) == 1;
            this.tripleTapEnabled = (statusBits & 2) == 2;
            this.doubleTapEnabled = (statusBits & 4) == 4;
            this.tapEnabled = (statusBits & 8) == 8;
            this.touchControlsOn = (statusBits & 128) == 128;
            // Bits 16 and 32 count only from revision 7; below that both fields stay false even if
            // the bits are set.
            if (this.revision >= 7) {
                this.forCallsDoubleTapEnabled = (statusBits & 16) == 16;
                this.forCallsTouchAndHoldEnabled = (statusBits & 32) == 32;
            }
        }
        byte settingByte = buffer.get();
        // Same nibble split as above; 0x34 gives touchpadOptionLeft=3 and touchpadOptionRight=4.
        this.touchpadOptionLeft = BitUtil.highNibble(settingByte);
        byte equalizerMode = (byte) ((byte) (settingByte & 15));
        this.touchpadOptionRight = equalizerMode;
        byte noiseControls = buffer.get();
        this.noiseControls = noiseControls;
        this.voiceWakeUpOn = buffer.get() == 1;
        // Both shorts are always read to keep the position right, even though only one of them
        // becomes deviceColor.
        short anc_right = buffer.getShort();
        short anc_value = buffer.getShort();
        // In stereo the second short wins unless it is zero. Otherwise primaryEarbud 0 picks the
        // second short and any other mode picks the first.
        if (this.coupled) {
            // With coupled set, anc_right 5 and anc_value 0 give 5, while anc_value 9 gives 9.
            this.deviceColor = anc_value != 0 ? (int) anc_value : (int) anc_right;
        } else {
            this.deviceColor = primaryEarbud == 0 ? (int) anc_value : (int) anc_right;
        }
        // Another byte consumed only for alignment.
        buffer.get();
        // The sense is inverted here: a zero byte makes seamlessConnection true, and any nonzero
        // byte makes it false.
        this.seamlessConnection = buffer.get() == 0;
        byte extraY = buffer.get();
        this.fmmRevision = extraY;
        byte noiseControlBits = buffer.get();
        // Bits 1, 2 and 4 are read at every revision, while bits 16, 32 and 64 set the left
        // variants only from revision 5. For example, 0x25 at revision 5 sets touchAndHoldOff,
        // touchAndHoldAnc and leftTouchAndHoldAmbient.
        this.touchAndHoldOff = (noiseControlBits & 1) == 1;
        this.touchAndHoldAmbient = (noiseControlBits & 2) == 2;
        this.touchAndHoldAnc = (noiseControlBits & 4) == 4;
        if (this.revision >= 5) {
            this.leftTouchAndHoldOff = (noiseControlBits & 16) == 16;
            this.leftTouchAndHoldAmbient = (noiseControlBits & 32) == 32;
            this.leftTouchAndHoldAnc = (noiseControlBits & 64) == 64;
        }
        this.speakSeamlesslyOn = buffer.get() == 1;
        this.ambientLevel = buffer.get();
        this.ancLevel = buffer.get();
        this.soundBalance = buffer.get();
        this.extraHighAmbientOn = buffer.get() == 1;
        // Revision 2 adds a byte that is skipped but must still be consumed, so that
        // ancWithOneEarbudOn (present from revision 3) is read from the right place.
        if (this.revision >= 2) {
            buffer.get();
        }
        if (this.revision >= 3) {
            this.ancWithOneEarbudOn = buffer.get() == 1;
        }
        // At revisions 3 and 4, ancWithOneEarbudOn can be true while this stays false.
        this.oneEarbudNoiseControl = this.revision >= 5 && this.ancWithOneEarbudOn;
        if (this.revision >= 5) {
            this.customizeAmbientOn = buffer.get() == 1;
            // BitUtil.highNibble gives the left level and the low four bits give the right, so
            // 0x23 yields a right level of 3.
            byte customAmbientLevelRight = buffer.get();
            this.customAmbientLevelLeft = BitUtil.highNibble(customAmbientLevelRight);
            this.customAmbientLevelRight = (byte) (customAmbientLevelRight & 15);
            this.customAmbientTone = buffer.get();
            this.doubleTapSideOn = buffer.get() == 1;
        }
        if (this.revision >= 6) {
            this.ambientDuringCallsOn = buffer.get() == 1;
        }
        // Trailing bytes follow the refreshed flags in this order: in-ear detection, spatial
        // audio, charging, then two voice bytes. In-ear detection uses zero-means-on. It is not
        // inside a try, so a payload too short for it throws BufferUnderflowException out of the
        // constructor.
        if (FeatureFlags.isEnabled(Feature.IN_EAR_DETECTION)) {
            this.inEarDetectionOn = buffer.get() == 0;
        }
        // A short buffer here is logged and spatialAudio stays false; the failed get does not
        // advance the position, so the charging read fails the same way.
        try {
            if (FeatureFlags.isEnabled(Feature._360_AUDIO)) {
                this.spatialAudio = buffer.get() == 1;
            }
        } catch (Throwable e) {
            Log.e("Berry_MsgExtendedStatusUpdated", e.toString());
        }
        try {
            if (FeatureFlags.isEnabled(Feature.CHARGING_STATUS)) {
                // Bit 16 is left, bit 4 is right and bit 1 is the case, so 0x15 sets all three and
                // 0x10 sets only chargingLeft.
                byte chargingFlag = buffer.get();
                this.chargingLeft = (chargingFlag & 16) == 16;
                this.chargingRight = (chargingFlag & 4) == 4;
                this.chargingCase = (chargingFlag & 1) == 1;
            }
        } catch (Throwable e) {
            AppLog.error("parseChargingStatus() : Exception : ", "Berry_MsgExtendedStatusUpdated", e);
        }
        if (FeatureFlags.isEnabled(Feature.EXTENTED_VOICE_BOOST_VOLUME_NORMAL_3)) {
            // If the first byte reads but the second underflows, voiceBoost keeps its new value,
            // volumeNormalization stays false and neither value is stored.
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
            // No bytes are read here; both values come from PreferenceStore, defaulting to false,
            // such as values saved by an earlier parse with the feature on.
            this.voiceBoost = PreferenceStore.getBoolean("preference_voice_boost", false);
            this.volumeNormalization = PreferenceStore.getBoolean("preference_volume_normalization", false);
        }
        Logger2.print("Berry_MsgExtendedStatusUpdated", "revision=" + ((int) this.revision) + ", batteryLeft=" + batteryLeft + ", batteryRight=" + batteryRight + ", batteryCase=" + this.batteryCase + ", adjustSoundSync=" + this.gamingModeOn);
        Logger2.print("Berry_MsgExtendedStatusUpdated", "noiseControls= " + ((int) this.noiseControls) + ", noiseControlsOff=" + this.touchAndHoldOff + ", noiseControlsAnc=" + this.touchAndHoldAnc + ", noiseControlsAmbient=" + this.touchAndHoldAmbient);
        Logger2.print("Berry_MsgExtendedStatusUpdated", "spatialAudio= " + this.spatialAudio);
        Logger2.print("Berry_MsgExtendedStatusUpdated", "chargingL= " + this.chargingLeft + ", chargingR : " + this.chargingRight + ", chargingCase : " + this.chargingCase);
    }

    /**
     * Overwrites each listed EarBudsInfo field, so values this revision did not carry are written
     * as false or 0 instead of keeping earlier ones; from revision 4 on, for example,
     * touchpadLocked becomes false.
     */
    public final void applyTo(EarBudsInfo info) {
        info.primaryEarbud = this.primaryEarbud;
        info.batteryL = this.batteryLeft;
        info.batteryR = this.batteryRight;
        info.batteryCase = this.batteryCase;
        info.coupled = this.coupled;
        info.leftWearing = this.leftWearing;
        info.rightWearing = this.rightWearing;
        info.placementLeft = this.placementLeft;
        info.placementRight = this.placementRight;
        info.gamingModeOn = this.gamingModeOn;
        info.equalizerType = this.equalizerType;
        info.touchpadLocked = this.touchpadLocked;
        info.touchpadOptionLeft = this.touchpadOptionLeft;
        info.touchpadOptionRight = this.touchpadOptionRight;
        info.extendedRevision = this.revision;
        info.deviceColor = this.deviceColor;
        info.noiseControlMode = this.noiseControls;
        info.voiceWakeUpOn = this.voiceWakeUpOn;
        info.seamlessConnection = this.seamlessConnection;
        info.fmmRevision = this.fmmRevision;
        info.touchAndHoldOff = this.touchAndHoldOff;
        info.touchAndHoldAnc = this.touchAndHoldAnc;
        info.touchAndHoldAmbient = this.touchAndHoldAmbient;
        info.ancLevel = this.ancLevel;
        info.ambientLevel = this.ambientLevel;
        info.spatialAudioOn = this.spatialAudio;
        info.speakSeamlesslyOn = this.speakSeamlesslyOn;
        info.soundBalance = this.soundBalance;
        info.extraHighAmbientOn = this.extraHighAmbientOn;
        info.ancWithOneEarbudOn = this.ancWithOneEarbudOn;
        info.tapEnabled = this.tapEnabled;
        info.doubleTapEnabled = this.doubleTapEnabled;
        info.tripleTapEnabled = this.tripleTapEnabled;
        info.touchAndHoldEnabled = this.touchAndHoldEnabled;
        info.touchControlsOn = this.touchControlsOn;
        info.leftTouchAndHoldAnc = this.leftTouchAndHoldAnc;
        info.leftTouchAndHoldAmbient = this.leftTouchAndHoldAmbient;
        info.leftTouchAndHoldOff = this.leftTouchAndHoldOff;
        info.oneEarbudNoiseControl = this.oneEarbudNoiseControl;
        info.customizeAmbientOn = this.customizeAmbientOn;
        info.customAmbientLevelLeft = this.customAmbientLevelLeft;
        info.customAmbientLevelRight = this.customAmbientLevelRight;
        info.customAmbientTone = this.customAmbientTone;
        info.doubleTapSideOn = this.doubleTapSideOn;
        info.ambientDuringCallsOn = this.ambientDuringCallsOn;
        info.inEarDetectionOn = this.inEarDetectionOn;
        info.forCallsDoubleTapEnabled = this.forCallsDoubleTapEnabled;
        info.forCallsTouchAndHoldEnabled = this.forCallsTouchAndHoldEnabled;
        info.leftCharging = this.chargingLeft;
        info.rightCharging = this.chargingRight;
        info.caseCharging = this.chargingCase;
        info.voiceBoostOn = this.voiceBoost;
        info.volumeNormalizationOn = this.volumeNormalization;
        // Called only after the fields are assigned, so whatever it reads from info already holds
        // this message's values.
        info.calcBatteryIntegrated2();
        Feature feature = Feature.BACKGROUND_AUTO_FOTA;
        Logger2.print("Berry_MsgExtendedStatusUpdated", "Feature.BACKGROUND_AUTO_FOTA : " + FeatureFlags.isEnabled(feature));
        // Recomputed on each apply: true only when the flag is on and the terms are accepted,
        // otherwise reset to false.
        if (FeatureFlags.isEnabled(feature) && TermsAndConditionsActivity.isAccepted()) {
            Application.coreService.fotaSettings.backgroundAutoFota = true;
        } else {
            Application.coreService.fotaSettings.backgroundAutoFota = false;
        }
        // The effects use the values just copied into info, which may have come from
        // PreferenceStore rather than the buffer.
        if (GaltetoUtils.isVoiceBoostSupported()) {
            GaltetoUtils.setVoiceBoostEffect(info.voiceBoostOn);
        }
        if (GaltetoUtils.isVolumeNormalizeSupported()) {
            GaltetoUtils.setVolumeNormalizeEffect(info.volumeNormalizationOn);
        }
    }
}
