// Stand-in for the phone maker's SemFloatingFeature: the device's feature table.
package com.samsung.android.feature;

/** The device's feature switches; this device sets none of them. */
public final class SemFloatingFeature {
    private static final SemFloatingFeature INSTANCE = new SemFloatingFeature();

    private SemFloatingFeature() {
    }

    public static SemFloatingFeature getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String tag) {
        return false;
    }

    /** Whether the comma-separated text feature {@code tag} lists {@code value}. */
    public boolean isSupportFeature(String tag, String value) {
        for (String item : getString(tag, "").split(",")) {
            if (item.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The value of a text feature; {@code defaultValue} when the device does not set it. */
    public String getString(String tag, String defaultValue) {
        return defaultValue;
    }
}
