package display;

import android.content.res.Resources;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
