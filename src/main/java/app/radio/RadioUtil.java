package app.radio;

import com.samsung.accessory.fotaprovider.AutoUpdateState;

/** Maps the home screen's auto-update state to the value the update provider stores. */
public final class RadioUtil {
    private RadioUtil() {
    }

    /**
     * Auto-update states are 1 (never), 2 (over Wi-Fi) and 3 (over Wi-Fi or mobile data); the
     * provider stores them as 0, 1 and 2.
     */
    public static int toProviderValue(int autoUpdateState) {
        return autoUpdateState - 1;
    }

    /** The name of an auto-update state (1 NEVER, 2 WIFI_ONLY, 3 WIFI_AND_MOBILE) for the log. */
    public static String describe(int autoUpdateState) {
        return AutoUpdateState.getStateByValue(toProviderValue(autoUpdateState)).name();
    }
}
