/*
 * Contract for gyro calibration whose progress, once startGyroCal is called, is reported through
 * the nested Callback's ready, not-ready, completed and failed events.
 */
package com.samsung.accessory.hearablemgr.core.service;

public interface IGyroCalibrator {
    boolean startGyroCal(Callback cb);
    void cancelGyroCal();
    boolean hasGyroBias();
    void resetInUseBias();

    interface Callback {
        void onGyroCalReady();
        void onGyroCalNotReady();
        void onGyroCalCompleted();
        void onGyroCalFailed();
    }
}
