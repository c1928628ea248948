package app.sensor;

/**
 * Drives a pedometer and reports its state changes through a registered PedometerCallback.
 */
public interface PedometerController {

    /** register callback */
    boolean register(PedometerCallback pedometerCallback);

    /** state */
    boolean isRunning();

    /** control */
    void start();

    /** control */
    void stop();
}
