// Stand-in for an outside library class under the obfuscated name the project uses: ResourcesCompat font loading
package app.fonts;

public class FontResources {
    public static final ThreadLocal<android.util.TypedValue> TEMP_VALUE = new ThreadLocal<>();
    public static android.graphics.Typeface loadFont(android.content.Context context, int id, android.util.TypedValue value, int style, app.appcompat.FontCallback callback, boolean isRequired, boolean isXml) { android.graphics.Typeface typeface = context.getResources().getFont(id); if (callback != null) callback.onFontLoaded(typeface); return typeface; }
}
