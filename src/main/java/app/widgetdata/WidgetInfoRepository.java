package app.widgetdata;

import android.content.Context;
import android.content.SharedPreferences;

import app.widget5.WidgetConfig;

/**
 * The style settings of the placed widgets of one provider class, by widget id, in the
 * "widget_info" preferences. A widget without stored settings gets the defaults: fully opaque,
 * background on, theme following the phone.
 */
public final class WidgetInfoRepository {
    public final Context context;
    public final Class<?> providerClass;

    public WidgetInfoRepository(Context context, Class<?> providerClass) {
        this.context = context;
        this.providerClass = providerClass;
    }

    public WidgetConfig getWidgetInfo(int widgetId) {
        SharedPreferences preferences = this.context.getSharedPreferences("widget_info", Context.MODE_PRIVATE);
        String prefix = this.providerClass.getSimpleName() + "." + widgetId + ".";
        WidgetConfig config = new WidgetConfig();
        config.widgetId = widgetId;
        config.alpha = preferences.getInt(prefix + "alpha", 100);
        config.color = preferences.getInt(prefix + "color", 0);
        config.visible = preferences.getBoolean(prefix + "visible", true);
        config.themeMatchPhone = preferences.getBoolean(prefix + "theme_match_phone", true);
        config.backgroundOn = preferences.getBoolean(prefix + "background_on", true);
        config.bgShape = preferences.getInt(prefix + "bg_shape", 0);
        return config;
    }

    /** Stores the style settings of one widget (config.widgetId), read back by getWidgetInfo. */
    public void putWidgetInfo(WidgetConfig config) {
        String prefix = this.providerClass.getSimpleName() + "." + config.widgetId + ".";
        this.context.getSharedPreferences("widget_info", Context.MODE_PRIVATE).edit()
                .putInt(prefix + "alpha", config.alpha)
                .putInt(prefix + "color", config.color)
                .putBoolean(prefix + "visible", config.visible)
                .putBoolean(prefix + "theme_match_phone", config.themeMatchPhone)
                .putBoolean(prefix + "background_on", config.backgroundOn)
                .putInt(prefix + "bg_shape", config.bgShape)
                .apply();
    }
}
