/*
 * Refreshes all widgets after a delay, optionally re-reading the wallpaper brightness first. The
 * result is stored in the shared flag WidgetHelper.isLightWallpaper, which the redraw then reads.
 */
package app.widget3;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;

import app.intent.DeviceUtils;
import app.widget5.WidgetController;
import app.widget5.WidgetHelper;
import applog.AppLog;

/**
 * A delayed widget refresh. type 0 redraws every widget (a bond change); the other types first
 * read again whether the wallpaper is light (the dark-font setting, the wallpaper colors, or the
 * wallpaper's average brightness on old releases), then redraw.
 */
public class WidgetDelayedTask implements Runnable {
    public final Context context;
    public final int type;

    public WidgetDelayedTask(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void run() {
        // Type 0 trusts the flag as it stands, so a bond change does not pay for a wallpaper read.
        if (this.type != 0) {
            // Set before updateAllWidgets so that redraw sees the new value.
            WidgetHelper.isLightWallpaper = isLightWallpaper(this.context);
            AppLog.logBoolean("updateWallpaperColor() : ", "Berry_WidgetManager", WidgetHelper.isLightWallpaper);
        }
        WidgetController.updateAllWidgets(this.context);
    }

    /**
     * Tries three sources in turn: the dark-font setting if the device uses it, else the API 27+
     * color hints, else the bitmap's average brightness.
     */
    static boolean isLightWallpaper(Context context) {
        if (DeviceUtils.useDarkFontSetting()) {
            // Only the exact string "1" counts as light; a missing setting gives null and so
            // false.
            return "1".equals(Settings.System.getString(context.getContentResolver(), "need_dark_font"));
        }
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            if (Build.VERSION.SDK_INT >= 27) {
                WallpaperColors colors = wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                return colors != null && (colors.getColorHints() & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0;
            }
            Drawable drawable = wallpaperManager.getDrawable();
            // A wallpaper that is not a bitmap (a live wallpaper, say) falls through to false.
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                float[] hsv = WidgetHelper.getAverageHsv(bitmap, new Rect[]{new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight())});
                // hsv[2] is the HSV value (brightness), from 0 to 1; an average of 0.62 counts as
                // light, and 0.5 exactly counts as dark.
                return hsv != null && hsv[2] > 0.5f;
            }
        } catch (RuntimeException e) {
            AppLog.logException(e, "isLightWallpaper() : ", "Berry_WidgetManager");
        }
        return false;
    }
}
