package util;

import app.view.PreferenceStore;

/** Whether the first-run setup of the earbuds has been completed. */
public final class OobeUtil {
    private OobeUtil() {
    }

    public static boolean isCompleted() {
        return PreferenceStore.getBoolean("preference_setup_wizard.done", false);
    }
}
