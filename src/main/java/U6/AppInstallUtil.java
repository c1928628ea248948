package U6;

import app.accessibility.BerryUtil;
import app.view.PreferenceStore;

/**
 * Whether the fit test tutorial was completed on the earbuds with the given id; the tutorial is
 * offered once per earbuds.
 */
public final class AppInstallUtil {
    private static final String KEY_PREFIX = "preference_fit_test.tutorial_completed_";

    private AppInstallUtil() {
    }

    /** The address of the current earbuds. */
    public static String getDeviceId() {
        return BerryUtil.getCurrentAddress();
    }

    public static boolean isTutorialCompleted(String deviceId) {
        return PreferenceStore.getBoolean(KEY_PREFIX + deviceId, false);
    }

    public static void setTutorialCompleted(String deviceId) {
        PreferenceStore.putBoolean(KEY_PREFIX + deviceId, true);
    }
}
