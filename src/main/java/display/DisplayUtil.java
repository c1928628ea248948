/*
 * Converts dp sizes to pixels by handing them to UiUtil.dpToPx.
 */
package display;

import ui.UiUtil;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static float dpToPx(float dp) {
        return UiUtil.dpToPx(dp);
    }
}
