// Stand-in for the phone maker's SemFloatingFeature: the device's feature table.
package com.samsung.android.feature;

/** The device's feature switches: none set, unless the start host sets one (FEATURES). */
public final class SemFloatingFeature {
    public static final java.util.Map<String, String> FEATURES = new java.util.HashMap<>();
    private static final SemFloatingFeature INSTANCE = new SemFloatingFeature();

    private SemFloatingFeature() {
    }

    public static SemFloatingFeature getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String tag) {
        return Boolean.parseBoolean(FEATURES.get(tag));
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
        return FEATURES.getOrDefault(tag, defaultValue);
    }
}
