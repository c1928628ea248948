/*
 * Declares FOTA control: start for an address, background mode, progress query, background run,
 * teardown.
 */
package app.syvelor;

public interface FotaController {
    void destroy();

    boolean isBackgroundFota();

    boolean isInProgress();

    void runBackgroundUpdate();

    void setBackgroundFota(boolean enabled);

    void startFota(String address);
}
