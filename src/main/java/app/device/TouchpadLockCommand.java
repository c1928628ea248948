/*
 * Builds the touchpad-lock message, and constructing one also calls c_2 with setting keys and
 * passes an update action string to b_2.u. The single-flag constructor copies the per-gesture
 * flags from shared device info. The seven-flag constructor takes them explicitly. getPayload
 * writes one byte per flag, 1 or 0, and re-reads the revision level when called.
 */
package app.device;

import app.buds.panel.PacketWriter;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import app.settings.EarBudsInfo;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

import androidx.activity.b_2;

/**
 * Touchpad lock message with id -112. How much it stores and sends depends on
 * earBudsInfo.extendedRevision, split at level 4.
 */
public final class TouchpadLockCommand extends Message2 {
    /**
     * Final and set by both constructors; the gesture flags stay mutable.
     */
    public final boolean touchLocked;
    public boolean lockLeft;
    public boolean lockRight;
    public boolean lockDouble;
    public boolean lockSlide;
    /**
     * This flag and callTouchRight are filled and sent only when TOUCH_CONTROL_FOR_CALLS is
     * supported.
     */
    public boolean callTouchLeft;
    public boolean callTouchRight;

    public TouchpadLockCommand(boolean locked) {
        super((byte) -112);
        // Below level 4 only touchLocked is set. At level 4 or above, lockLeft, lockRight,
        // lockDouble and lockSlide also copy the device's tap, double-tap, triple-tap and
        // touch-and-hold flags.
        int level = Application.coreService.deviceInfo.extendedRevision;
        if (level < 4) {
            this.touchLocked = locked;
        } else {
            this.touchLocked = locked;
            EarBudsInfo earBudsInfo = Application.coreService.deviceInfo;
            this.lockLeft = earBudsInfo.tapEnabled;
            this.lockRight = earBudsInfo.doubleTapEnabled;
            this.lockDouble = earBudsInfo.tripleTapEnabled;
            this.lockSlide = earBudsInfo.touchAndHoldEnabled;
            if (FeatureFlags.isSupported(Feature.TOUCH_CONTROL_FOR_CALLS)) {
                EarBudsInfo callInfo = Application.coreService.deviceInfo;
                this.callTouchLeft = callInfo.forCallsDoubleTapEnabled;
                this.callTouchRight = callInfo.forCallsTouchAndHoldEnabled;
            }
        }
        // The level is read again here: below 4, c_2.W receives key "2319" with a "1"/"0" string;
        // otherwise c_2.U receives SET0013 with an int.
        if (Application.coreService.deviceInfo.extendedRevision < 4) {
            c_2.W("2319", locked ? "1" : "0");
        } else {
            c_2.U(this.touchLocked ? 1 : 0, "SET0013");
        }
        b_2.u("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED", Application.instance);
    }

    public TouchpadLockCommand(boolean locked, boolean lockLeft, boolean lockRight, boolean lockDouble, boolean lockSlide,
            boolean callTouchLeft, boolean callTouchRight) {
        super((byte) -112);
        this.touchLocked = locked;
        this.lockLeft = lockLeft;
        this.lockRight = lockRight;
        this.lockDouble = lockDouble;
        this.lockSlide = lockSlide;
        this.callTouchLeft = callTouchLeft;
        this.callTouchRight = callTouchRight;
        // Records every flag whatever the revision level, and the two call flags only when the
        // feature is supported.
        c_2.U(locked ? 1 : 0, "SET0013");
        c_2.U(this.lockLeft ? 1 : 0, "SET0008");
        c_2.U(this.lockRight ? 1 : 0, "SET0009");
        c_2.U(this.lockDouble ? 1 : 0, "SET0010");
        c_2.U(this.lockSlide ? 1 : 0, "SET0011");
        if (FeatureFlags.isSupported(Feature.TOUCH_CONTROL_FOR_CALLS)) {
            c_2.U(this.callTouchLeft ? 1 : 0, "SET0016");
            c_2.U(this.callTouchRight ? 1 : 0, "SET0017");
        }
        b_2.u("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED", Application.instance);
    }

    @Override // app.device.Message2
    public final byte[] getPayload() {
        PacketWriter packetWriter = new PacketWriter(0);
        // Payload length follows the level at send time: one byte below 4; otherwise five, or
        // seven with the call feature. e.g. level 4 with the feature and every flag true gives
        // seven bytes of 1, in field order.
        int level = Application.coreService.deviceInfo.extendedRevision;
        byte lockedByte = this.touchLocked ? (byte) 1 : (byte) 0;
        if (level < 4) {
            packetWriter.writeByte(lockedByte);
        } else {
            packetWriter.writeByte(lockedByte);
            packetWriter.writeByte(this.lockLeft ? (byte) 1 : (byte) 0);
            packetWriter.writeByte(this.lockRight ? (byte) 1 : (byte) 0);
            packetWriter.writeByte(this.lockDouble ? (byte) 1 : (byte) 0);
            packetWriter.writeByte(this.lockSlide ? (byte) 1 : (byte) 0);
            if (FeatureFlags.isSupported(Feature.TOUCH_CONTROL_FOR_CALLS)) {
                packetWriter.writeByte(this.callTouchLeft ? (byte) 1 : (byte) 0);
                packetWriter.writeByte(this.callTouchRight ? (byte) 1 : (byte) 0);
            }
        }
        return packetWriter.toByteArray();
    }
}
