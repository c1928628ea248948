/*
 * Holds seven ValueCache instances, one for each ValueSupplier constant. The static initializer
 * builds them once when the class loads, so each cache wraps the shared supplier constant rather
 * than a fresh supplier.
 */
package app.widget2;

import composition.ValueCache;

public abstract class Suppliers {
    public static final ValueCache emptySupplier;
    public static final ValueCache fallbackSupplier;
    public static final ValueCache nothingSupplier;
    public static final ValueCache optionsSupplier;
    public static final ValueCache phoneSupplier;
    public static final ValueCache settingsSupplier;
    public static final ValueCache widgetSupplier;

    static {
        phoneSupplier = new ValueCache(ValueSupplier.PHONE);
        settingsSupplier = new ValueCache(ValueSupplier.SETTINGS);
        emptySupplier = new ValueCache(ValueSupplier.EMPTY);
        optionsSupplier = new ValueCache(ValueSupplier.OPTIONS);
        fallbackSupplier = new ValueCache(ValueSupplier.FALLBACK);
        widgetSupplier = new ValueCache(ValueSupplier.WIDGET);
        nothingSupplier = new ValueCache(ValueSupplier.NOTHING);
    }
}
