/*
 * Measures the width of a string with an anti-aliased TextPaint (flag 1) and caches it.
 * measureText recomputes only while dirty is true; after that it returns the cached width whatever
 * string is passed, so dirty must be set to true again whenever the text or paint changes. The
 * StateHolder owner is held only by a weak reference.
 */
package app.layout;

import android.graphics.Paint;
import android.text.TextPaint;

import app.style.TextListener;
import app.text.TextHelper;

import java.lang.ref.WeakReference;

public final class TextMeasurer {
    public final TextPaint textPaint = new TextPaint(1);
    public final TextHelper helper = new TextHelper(1, this);
    public TextListener listener;
    public boolean dirty = true;
    public float measuredWidth;
    public WeakReference owner = new WeakReference(null);

    public TextMeasurer(StateHolder stateHolder) {
        this.owner = new WeakReference(stateHolder);
    }

    public final float measureText(String str) {
        // Once clean, the argument is ignored entirely.
        if (!this.dirty) {
            return this.measuredWidth;
        }
        Paint textPaint = this.textPaint;
        // A null string measures as 0.
        float fMeasureText = str == null ? 0.0f : textPaint.measureText(str, 0, str.length());
        this.measuredWidth = fMeasureText;
        if (str != null) {
            Math.abs(textPaint.getFontMetrics().ascent);
        }
        this.dirty = false;
        return this.measuredWidth;
    }
}
