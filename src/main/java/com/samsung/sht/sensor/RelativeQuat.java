package com.samsung.sht.sensor;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;

import app.filter.DispatchHolder;
import app.log.ShtCoreUtil;
import app.sensor.DevicePreset;
import app.sensor.PedometerService;
import app.sensor.SensorEventRouter;
import app.sensor.StepBuffer;

import com.bumptech.glide.c_2;

/**
 * Turns the earbuds' orientation quaternions into a head attitude relative to a reference
 * orientation. The reference is taken again (the view re-centred) at the start, after a gap of
 * more than maxGap ms between samples, after a detected step and while the phone is turning.
 * Its handler (c) gets: 1 start, 2 stop, 4 an earbuds quaternion, 5 a phone quaternion.
 */
public final class RelativeQuat {
    public int deviceType;
    public float[] reference;
    public boolean needsReset;
    public boolean calibrated;
    public long lastTimestamp;
    public float maxGap;
    public float yawOffset;
    public float pitchOffset;
    public float rollOffset;
    public double alignThreshold;
    public double stepThreshold;
    public float[] lastMobileQuat;
    public StepBuffer rotationDetector;
    public SensorEventRouter sensorListener;
    public long lastStepTime;
    public PedometerService pedometerService;
    public SensorManager sensorManager;
    public DispatchHolder listener;
    public Handler c;
    public boolean mobileRotating;

    /** Registers the phone's game rotation vector and starts the pedometer. */
    public static void handleStart(RelativeQuat quat) {
        ShtCoreUtil.logDebug("RelativeQuat", "handleStart");
        Sensor sensor = quat.sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        if (sensor != null) {
            quat.sensorManager.registerListener(quat.sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            ShtCoreUtil.logWarn("game rotation vector not available");
        }
        if (quat.pedometerService != null && quat.pedometerService.service != null) {
            quat.pedometerService.service.sendEmptyMessage(1);
        }
        quat.needsReset = true;
        quat.lastTimestamp = -1L;
    }

    /**
     * Handles one earbuds quaternion (w, x, y, z) and hands the attitude (yaw, pitch, roll in
     * degrees) to the listener. active is false while the earbuds report the sample as stale.
     */
    public static void handleQuat(RelativeQuat quat, float[] q, boolean active) {
        long now = System.currentTimeMillis();
        float[] mounted = multiply(q, DevicePreset.PRESETS[quat.deviceType].rotationMatrix[0]);
        boolean gap = quat.lastTimestamp >= 0 && now - quat.lastTimestamp > quat.maxGap;
        boolean stepped = quat.lastStepTime > 0 && now - quat.lastStepTime < quat.stepThreshold * 1000.0d;
        quat.lastTimestamp = now;
        if (quat.reference == null || quat.needsReset || gap || stepped || quat.mobileRotating) {
            quat.reference = conjugate(mounted);
            quat.needsReset = false;
            if (stepped) {
                quat.lastStepTime = 0;
            }
        }
        if (!active) {
            return;
        }
        float[] euler = c_2.k(multiply(quat.reference, mounted));
        float[] attitude = {euler[2] - quat.yawOffset, euler[1] - quat.pitchOffset, euler[0] - quat.rollOffset};
        quat.calibrated = true;
        if (quat.listener != null) {
            quat.listener.onAttitude(attitude);
        }
    }

    static float[] conjugate(float[] q) {
        return new float[]{q[0], -q[1], -q[2], -q[3]};
    }

    /** The Hamilton product a * b of two (w, x, y, z) quaternions. */
    static float[] multiply(float[] a, float[] b) {
        return new float[]{
                a[0] * b[0] - a[1] * b[1] - a[2] * b[2] - a[3] * b[3],
                a[0] * b[1] + a[1] * b[0] + a[2] * b[3] - a[3] * b[2],
                a[0] * b[2] - a[1] * b[3] + a[2] * b[0] + a[3] * b[1],
                a[0] * b[3] + a[1] * b[2] - a[2] * b[1] + a[3] * b[0]};
    }
}
