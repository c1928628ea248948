package host;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

/**
 * WallpaperManager under sdk=35: Robolectric's own shadow names a class of a later SDK
 * (android.app.wallpaper.WallpaperDescription), so loading it fails. This one stands for a phone
 * with no wallpaper set: no colours, no drawable, and colour changes never come.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManagerSdk35 {
    private static WallpaperManager instance;

    @Implementation
    protected static WallpaperManager getInstance(Context context) {
        if (instance == null) {
            instance = Shadow.newInstanceOf(WallpaperManager.class);
        }
        return instance;
    }

    @Implementation
    protected WallpaperColors getWallpaperColors(int which) {
        return null;
    }

    @Implementation
    protected Drawable getDrawable() {
        return null;
    }

    @Implementation
    protected void addOnColorsChangedListener(WallpaperManager.OnColorsChangedListener listener,
            android.os.Handler handler) {
    }

    @Implementation
    protected void removeOnColorsChangedListener(WallpaperManager.OnColorsChangedListener listener) {
    }

    @Resetter
    public static void reset() {
        instance = null;
    }
}
