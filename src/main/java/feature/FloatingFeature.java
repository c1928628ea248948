package feature;

import com.samsung.android.feature.SemFloatingFeature;

/** Reads the device's floating feature table. */
public final class FloatingFeature {

    private FloatingFeature() {
    }

    /** The feature's value, or {@code defaultValue} when the device does not define it. */
    public static String get(String tag, String defaultValue) {
        return SemFloatingFeature.getInstance().getString(tag, defaultValue);
    }
}
