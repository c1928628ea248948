// Stand-in for an outside library class under the obfuscated name the project uses: ResourcesCompat.FontCallback: told when a font resource is loaded
package app.appcompat;

public abstract class FontCallback {
    public abstract void onFontLoaded(android.graphics.Typeface typeface);
    public void onFontFailed(int reason) {  }
}
