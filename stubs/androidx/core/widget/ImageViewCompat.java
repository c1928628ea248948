// Stand-in for AndroidX core's ImageViewCompat.
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.ImageView;

/** Image view helpers. */
public final class ImageViewCompat {
    private ImageViewCompat() {
    }

    public static void setImageTintList(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }
}
