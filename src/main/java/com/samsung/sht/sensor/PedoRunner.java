/*
 * Runs a software pedometer on accelerometer samples and reports each normal step through
 * Callback. start and stop only post messages, so starting, stopping and each sample are handled
 * in order on the looper given to the constructor. The sensor listener turns each accelerometer
 * event into an ACC_UPDATED message. handleAccUpdated groups samples into intervals of at least
 * about 16 to 19 ms before passing them to the Pedometer singleton.
 */
package com.samsung.sht.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.samsung.sht.log.ShtLog;
import com.sec.swpedometer.Pedometer;
import com.sec.swpedometer.UserInfo;

import java.util.Arrays;

/**
 * Pedometer runner.
 */
public class PedoRunner {
    public interface Callback {
        void onStepDetected();
    }

    public static final UserInfo DEFAULT_USER_INFO = new UserInfo(170, 65, 1);
    public static final String TAG = "PedoRunner";

    public Callback mCallback = null;
    public SensorManager mSensorManager = null;
    public Pedometer mPedometer = null;
    public MyHandler mHandler = null;

    public boolean isRunning = false;
    public long mPrevAccTimestamp = 0;
    public int mCulcSamplingTime = 0;
    public int mCulcSamplingCount = 0;

    /**
     * The looper chosen here is the thread where handleStart, handleStop, handleAccUpdated and
     * onStepDetected run.
     */
    public PedoRunner(Callback cb, SensorManager sensorManager, Looper looper) {
        mCallback = cb;
        mSensorManager = sensorManager;
        mHandler = new MyHandler(looper);
        mPedometer = Pedometer.getInstance();
    }

    public void start() {
        mHandler.sendEmptyMessage(MyHandler.START);
    }

    public void stop() {
        mHandler.sendEmptyMessage(MyHandler.STOP);
    }

    public final void handleStart() {
        ShtLog.i(TAG, "handleStart");
        // If there is no accelerometer, isRunning stays false and no samples are ever taken.
        Sensor acc = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (acc == null) {
            ShtLog.e(TAG, "SW Pedometer is not supported : acc null");
            return;
        }
        // Clearing the timestamp makes the first sample after a start count as a 0 ms interval
        // instead of spanning the stopped period.
        mPrevAccTimestamp = 0;
        mCulcSamplingTime = 0;
        mCulcSamplingCount = 0;
        mPedometer.Init(DEFAULT_USER_INFO);
        mPedometer.SetLcdStatus(Pedometer.Lcd.ON);
        // The sampling period is 20000 microseconds, which asks for about 50 samples per second.
        mSensorManager.registerListener(mAccEventListener, acc, 20000);
        isRunning = true;
    }

    public final void handleStop() {
        ShtLog.i(TAG, "handleStop");
        mSensorManager.unregisterListener(mAccEventListener);
        isRunning = false;
    }

    public final void handleAccUpdated(long timestamp, float[] values) {
        // Timestamps are in nanoseconds, so two samples 20,000,000 ns apart give samplingTime 20
        // ms.
        int samplingTime = (mPrevAccTimestamp == 0) ? 0
                : (int) ((timestamp - mPrevAccTimestamp) / 1000000);
        mPrevAccTimestamp = timestamp;
        mCulcSamplingTime += samplingTime;
        mCulcSamplingCount++;

        // prevent miss sampling
        if (mCulcSamplingCount == 1 && mCulcSamplingTime > 15 || mCulcSamplingCount > 1
                && mCulcSamplingTime > 18) {
            // The enclosing check passes one sample over 15 ms, or several samples totalling over
            // 18 ms. For example, after a start the samples run 0 ms (count 1, held), then 10 ms
            // (count 2, total 10, held), then 10 ms (count 3, total 20), which calls DetectStep
            // with 20.
            if (mPedometer.DetectStep(Arrays.copyOf(values, 3), 1000f, mCulcSamplingTime) == Pedometer.StepResult.NORMAL) {
                if( null != mCallback ) {
                    ShtLog.i(TAG, "Step detected!");
                    mCallback.onStepDetected();
                }
            }
            // The totals are cleared after every DetectStep call, whether or not a step was found.
            mCulcSamplingTime = 0;
            mCulcSamplingCount = 0;
        }
    }

    public SensorEventListener mAccEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events that are still queued after handleStop has cleared isRunning are dropped
            // here.
            if (!isRunning) {
                ShtLog.e(TAG, "Sensor Event received, but is not running");
                return;
            }
            // Posting the sample instead of handling it here means the pedometer state is only
            // changed on the handler's looper.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // The framework reuses its event objects, so the handler gets a copy of the sample.
                mHandler.obtainMessage(MyHandler.ACC_UPDATED, Pair.create(event.timestamp, event.values.clone())).sendToTarget();
            }
        }


        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public class MyHandler extends Handler {
        static final int START = 1;
        static final int ACC_UPDATED = 3;
        static final int STOP = 2;

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case START:
                handleStart();
                break;
            case ACC_UPDATED:
                // The cast holds because the only ACC_UPDATED sender builds a Pair of the event
                // timestamp and the cloned values.
                Pair<Long, float[]> sample = (Pair<Long, float[]>) msg.obj;
                handleAccUpdated(sample.first, sample.second);
                break;
            case STOP:
                handleStop();
                break;
            }
        }
    }
}
