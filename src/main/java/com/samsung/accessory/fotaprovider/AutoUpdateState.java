/*
 * Maps the auto-update setting to the integer codes 0 to 2 and back.
 */
package com.samsung.accessory.fotaprovider;

public enum AutoUpdateState {
    NEVER(0),
    WIFI_ONLY(1),
    WIFI_AND_MOBILE(2);

    private final int autoUpdateState;

    AutoUpdateState(int autoUpdateState) {
        this.autoUpdateState = autoUpdateState;
    }

    public int getValue() {
        return autoUpdateState;
    }

    /**
     * Scans the constants in order. Any code outside 0 to 2, such as 5 or -1, yields NEVER, so the
     * result is never null.
     */
    public static AutoUpdateState getStateByValue(int value) {
        for (AutoUpdateState entry : AutoUpdateState.values()) {
            if (entry.getValue() == value) {
                return entry;
            }
        }

        return NEVER;
    }
}
