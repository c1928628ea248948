package icons;

import app.controller.Controller;
import app.controller.SettingController;

/**
 * The switch controller of a search result row, chosen by the row's click id. Rows whose setting
 * has no switch get none.
 */
public final class IconMapper {
    private IconMapper() {
    }

    public static Controller getIcon(String clickId) {
        if (clickId == null) {
            return null;
        }
        switch (clickId) {
            case "layout_customize_ambient_sound":
                return new SettingController(0);
            case "layout_touch_controls":
                return new SettingController(1);
            default:
                return null;
        }
    }
}
