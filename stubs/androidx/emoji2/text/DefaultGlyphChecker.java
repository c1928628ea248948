// Stand-in for AndroidX emoji2's DefaultGlyphChecker.
package androidx.emoji2.text;

import android.text.TextPaint;

/** Checks glyphs with a plain text paint. */
public class DefaultGlyphChecker implements h {
    /** One reusable builder per thread (sStringBuilder). */
    public static final ThreadLocal<StringBuilder> b = new ThreadLocal<>();
    /** The paint the check draws with (mTextPaint). */
    public final TextPaint a = new TextPaint();

    public DefaultGlyphChecker() {
        a.setTextSize(10);
    }
}
