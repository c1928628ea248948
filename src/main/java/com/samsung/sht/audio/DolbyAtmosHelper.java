package com.samsung.sht.audio;

/**
 * Interface for Dolby Atmos helper classes
 */
public interface DolbyAtmosHelper {
    void setIxnoTroEnabled(boolean enabled);

    void onMediaServerReboot(boolean ixnoTroNeeded);

    void recoverIfProfileMismatches(boolean ixnoTroNeeded);
}
