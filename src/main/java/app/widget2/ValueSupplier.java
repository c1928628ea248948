/*
 * Provider without arguments whose type, fixed at construction, picks what get returns; the seven
 * static constants cover types 0 to 6. Types 0 and 1 return the same static value on every call
 * and type 3 returns null. Types 2, 4, 5 and 6 build a new source object on each call.
 */
package app.widget2;

import functions.NullableProvider;
import lang.CallableBase;
import widgetconfig.DeviceKind;
import widgetconfig.FallbackSource;
import widgetconfig.OptionsSource;
import widgetconfig.SettingsSource;

public final class ValueSupplier extends CallableBase implements NullableProvider {
    public static final ValueSupplier EMPTY;
    public static final ValueSupplier FALLBACK;
    public static final ValueSupplier NOTHING;
    public static final ValueSupplier OPTIONS;
    public static final ValueSupplier PHONE;
    public static final ValueSupplier SETTINGS;
    public static final ValueSupplier WIDGET;

    public final int type;

    static {
        // The first argument, 0, is the arity passed to CallableBase.
        EMPTY = new ValueSupplier(0, 0);
        PHONE = new ValueSupplier(0, 1);
        SETTINGS = new ValueSupplier(0, 2);
        NOTHING = new ValueSupplier(0, 3);
        WIDGET = new ValueSupplier(0, 4);
        OPTIONS = new ValueSupplier(0, 5);
        FALLBACK = new ValueSupplier(0, 6);
    }

    public ValueSupplier(int arity, int type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return TtsEngine.DEFAULT;
            case 1:
                return DeviceKind.Phone;
            case 2:
                return new SettingsSource(0);
            case 3:
                return null;
            case 4:
                return new WidgetSource(false, false, false, 14);
            case 5:
                return new OptionsSource(0);
            // Any type outside 0 to 5, including 6, lands here and gets a new FallbackSource.
            default:
                return new FallbackSource(1);
        }
    }
}
