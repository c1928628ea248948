package app.widget3;

import android.app.WallpaperColors;
import android.app.WallpaperManager;

import app.widget5.WidgetController;
import app.widget5.WidgetHelper;
import applog.AppLog;

/**
 * Follows the home screen wallpaper's colors (API 27+): the widgets draw dark text when the
 * wallpaper supports it, and are redrawn when that changes.
 */
public final class UhmDatabase implements WallpaperManager.OnColorsChangedListener {
    public final WidgetManager widgetManager;

    public UhmDatabase(WidgetManager widgetManager) {
        this.widgetManager = widgetManager;
    }

    @Override
    public void onColorsChanged(WallpaperColors colors, int which) {
        if ((which & WallpaperManager.FLAG_SYSTEM) == 0) {
            return;
        }
        boolean light = colors != null && (colors.getColorHints() & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0;
        AppLog.logBoolean("onColorsChanged() : light wallpaper ", "Berry_WidgetManager", light);
        if (WidgetHelper.isLightWallpaper != light) {
            WidgetHelper.isLightWallpaper = light;
            WidgetController.updateAllWidgets((android.content.Context) this.widgetManager.context);
        }
    }
}
