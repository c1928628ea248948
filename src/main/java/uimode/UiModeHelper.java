package uimode;

import android.app.UiModeManager;

/** Sets the app's night mode through the system (API 31+). */
public final class UiModeHelper {
    private UiModeHelper() {
    }

    /** Lets the app's dark mode follow the system setting. */
    public static void setDarkMode(UiModeManager uiModeManager) {
        if (uiModeManager != null) {
            uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO);
        }
    }
}
