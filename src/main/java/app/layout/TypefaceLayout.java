package app.layout;

import android.graphics.Typeface;

/**
 * Text laid out with a font that may arrive later: once it is loaded the layout takes it and is
 * measured again.
 */
public interface TypefaceLayout {
    /** Takes the typeface; false when it was already the one in use. */
    boolean updateTypeface(Typeface typeface);

    /** Marks whether the text must be measured again. */
    void setLayoutDirty(boolean dirty);
}
