package settings;

import android.provider.Settings;

import com.samsung.accessory.hearablemgr.Application;

/**
 * The system's accessibility setting that draws a shape behind every text button ("show button
 * shapes"), read by the views that honour it.
 */
public final class ShapeButtonSupport {
    private static final String SHOW_BUTTON_BACKGROUND = "show_button_background";

    private ShapeButtonSupport() {
    }

    /** Whether button shapes are switched on; a missing setting reads as off. */
    public static boolean isEnabled() {
        return Settings.System.getInt(Application.getContext().getContentResolver(), SHOW_BUTTON_BACKGROUND, 0) == 1;
    }
}
