/*
 * Contract for a firmware-update runner started from a file path, with a background flag, a
 * progress query and teardown.
 */
package com.samsung.accessory.hearablemgr.core.service;

public interface IFotaManager {
    void startFota(String filePath);
    boolean isBackgroundFota();
    boolean isInProgress();
    void setBackgroundFota(boolean backgroundFota);
    void destroy();
    void runBackgroundUpdate();
}
