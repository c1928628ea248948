/*
 * Runs a gyro bias calibration on the buds through the PedometerController interface, reporting
 * the outcome once per run to a PedometerCallback. register stores the callback, clears the
 * previous result, sends message 10 and arms a 10-second timeout task. updateCalResult waits until
 * resultX and resultY both differ from -1, then calls onStop or onResume, clears running and
 * removes the timeout. start sends message 11 and clears running, but only while a run is in
 * progress. The constructor also schedules the GyroStateChecker monitor, which reads busy and
 * pending from this object.
 */
package app.ixnotro;

import app.log.ShtCoreUtil;

import app.sensor.PedometerCallback;

import app.sensor.PedometerController;

import app.task.DispatchTask;

////////////////////////////////////////////////////////////////
// Manual Bias Calibration Implementation
final public class ManualGyroCalibrator  implements PedometerController{

    /**
     * Set only by a successful register call; while it is null, updateCalResult logs an error and
     * returns.
     */
    public PedometerCallback callback ;
    /**
     * When both this and busy are true, GyroStateChecker neither sends its request nor posts
     * itself again.
     */
    public boolean pending;
    /**
     * Blocks a second report for the same run; register resets it.
     */
    public boolean result_reported;
    public final DispatchTask timeoutTask;
    public final GyroStateChecker monitor;
    public final IxnoTroController ctrlr;
    /**
     * Time in milliseconds of the last isRunning call that found a bias flag false; a good result
     * resets it to 0.
     */
    public long tLastBiasNotReady;

    public boolean running = false;  // NOT_STARTED at boot
    /**
     * A value of -1 means no result yet, and updateCalResult waits until neither axis is -1.
     */
    public int resultX = -1;
    public int resultY = -1;

    public boolean busy = false;
    public boolean xBiasOk = true;  // gyro bias is Good at boot
    public boolean yBiasOk = true;  // gyro bias if Good at boot

    public ManualGyroCalibrator(IxnoTroController ctrlr){
        busy = false;
        pending = false;
        callback = null;
        result_reported = false;
        timeoutTask = new DispatchTask(3, this);
        this.ctrlr = ctrlr;
        monitor = new GyroStateChecker(this);
        tLastBiasNotReady = 0L;

        // The monitor first runs one second after construction and then posts itself again on the
        // same handler.
        ctrlr.handler.postDelayed(monitor,1000);
    }

    // callback interface implementation
    @Override
    public boolean register(PedometerCallback callback)
    {
        ShtCoreUtil.logInfoTag("ManualGyroCalibrator", "startGyroCal()");

        // A refused call keeps any callback stored by an earlier run.
        if (running || !ctrlr.budsReady || ctrlr.berryHelper == null)
        {
            // attempt to call startGyroCal() at not ready state
            ShtCoreUtil.logInfoTag("ManualGyroCalibrator", "Not ready for start gyrocal:" + running + ","+ ctrlr.budsReady);
            return false;
        }
        else
        {
            this.callback = callback;
        }



        // Clearing the results before sending the start message keeps a pair from an earlier run
        // from completing this one.
        resultX = -1;
        resultY = -1;
        result_reported = false;
        ctrlr.berryHelper.sendSppMessage2(ctrlr.managerHolder, (byte) 10);

        // take note of status
        running = true;

        // start timeout watchdog (10 seconds)
        ctrlr.handler.postDelayed( timeoutTask, 10000);

        // return true (gyroCalStarted)

        ShtCoreUtil.logInfoTag("ManualGyroCalibrator", "gyroCalStarted");
        return true;
    }

    public void updateCalResult()
    {
        if (callback == null)
        {
            ShtCoreUtil.logErrorTag("ManualGyroCalibrator", "UpdateCalResult() : Callback null");
            return;
        }

        // do we have cal info last sppMessage ?
        if ((resultX != -1) && (resultY != -1))
        {
            // This message goes out on every call that sees a complete pair, before the duplicate
            // check.
            ctrlr.berryHelper.sendSppMessage2(ctrlr.managerHolder, (byte) 11);

            if (result_reported)
            {
                ShtCoreUtil.logErrorTag("ManualGyroCalibrator", "UpdateCalResult() : Already updated result");

                return;
            }
            // With resultX 1 and resultY 1 the callback gets onStop. With resultX 1 and resultY 0
            // it gets onResume.
            if ( resultX == 1 && resultY == 1) {
                tLastBiasNotReady = 0L;
                callback.onStop();
            }
            else {
                callback.onResume();
            }
            result_reported = true;
            running = false;

            //stop timeout watchdog
            ctrlr.handler.removeCallbacks(timeoutTask);

            return;

        }
        else
        {
            // do nothing yet
            ShtCoreUtil.logErrorTag("ManualGyroCalibrator", "UpdateCalResult() : Cal infor not updated:" +
                    resultX + "," + resultY);
        }
    }

    @Override
    public boolean isRunning() {
        // Returns true only when both axis flags are good.
        boolean hasGyroBias = (xBiasOk && yBiasOk);
        if (!hasGyroBias) tLastBiasNotReady = System.currentTimeMillis();
        ShtCoreUtil.logInfoTag("ManualGyroCalibrator", "hasGyroBias():" + hasGyroBias);
        return hasGyroBias;
    }

    @Override
    public void start() {
        ShtCoreUtil.logInfoTag("ManualGyroCalibrator", "cancelGyroCal()");
        // Only a run in progress is affected, and resultX and resultY are left as they were.
        if (running && ctrlr.berryHelper != null)
        {
            ctrlr.berryHelper.sendSppMessage2(ctrlr.managerHolder, (byte) 11);

            // stop timeout watchdog
            running = false;
            ctrlr.handler.removeCallbacks(timeoutTask);
        }
    }

    @Override
    public void stop()
    {
        // Sends message 13 whenever berryHelper exists, whether or not a run is in progress, and
        // changes no local state.
        if (ctrlr.berryHelper != null) {
            ctrlr.berryHelper.sendSppMessage2(ctrlr.managerHolder, (byte) 13);
        }
    }
}
