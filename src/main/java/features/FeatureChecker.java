package features;

import com.samsung.accessory.hearablemgr.Feature;

import common.FeatureFlags;

/** Whether the connected earbuds support a feature. */
public final class FeatureChecker {
    private FeatureChecker() {
    }

    public static boolean supports(Feature feature) {
        return FeatureFlags.isSupported(feature);
    }
}
