package prefs;

import android.provider.Settings;

import app.common.AppHelper;
import app.view.PreferenceStore;
import colors.ColorSource;
import composer.GroupComposer;
import com.samsung.accessory.hearablemgr.Application;
import widget.TextData;
import widget.WidgetModifier;

/** Preference reads of the widget and update settings code, and its fallback text. */
public final class PrefStore {
    private PrefStore() {
    }

    /** A value shared by all apps of the wearable family, kept in the global settings. */
    public static String getGlobalString(String key, String defaultValue) {
        String value = Settings.Global.getString(Application.instance.getContentResolver(), key);
        return value == null ? defaultValue : value;
    }

    public static String getString(String key, String defaultValue) {
        return PreferenceStore.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, String address, boolean defaultValue) {
        return PreferenceStore.getBoolean(key, address, defaultValue);
    }

    /** Text drawn on a surface other than the primary one: the same sized text. */
    public static void RenderTextFallback(TextData textData, float fontSize, int fontWeight, ColorSource textColor, WidgetModifier modifier,
            GroupComposer composer, int changed, int defaults) {
        AppHelper.RenderTextWithSize(textData, fontSize, fontWeight, textColor, modifier, composer, changed, defaults);
    }
}
