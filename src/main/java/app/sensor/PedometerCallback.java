/*
 * Callback hooks for pedometer start, stop, pause and resume events.
 */
package app.sensor;

public interface PedometerCallback {

    void onStart();

    void onStop();

    void onPause();

    void onResume();
}
