// Stand-in for AndroidX core's ResourcesCompat.getColorStateList.
package fontres;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class ColorStateLists {
    private ColorStateLists() {
    }

    public static ColorStateList load(int id, Resources.Theme theme, Resources resources) {
        // No theme-keyed cache, unlike ResourcesCompat.
        return resources.getColorStateList(id, theme);
    }
}
