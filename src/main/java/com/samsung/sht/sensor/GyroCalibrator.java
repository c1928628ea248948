package com.samsung.sht.sensor;

public interface GyroCalibrator {

    /**
     * Receives results of a run started by startGyroCal; cancelGyroCal stops that run, while
     * resetInUseBias only switches to zero bias.
     */
    public interface Callback {
        void onGyroCalCompleted();

        void onGyroCalFailed();

        void onGyroCalNotReady();

        /**
         * This is called when it is ready to measure.
         */
        void onGyroCalReady();
    }

    public boolean hasGyroBias();

    /**
     * Resets to use zero bias. This is different from canceling GyroCal.
     */
    public void resetInUseBias();

    /**
     * This method starts gyro cal.
     *
     * @return if start is possible, it will return true.
     */
    public boolean startGyroCal(Callback cb);

    /**
     * This method cancels calibration.
     */
    public void cancelGyroCal();

}
