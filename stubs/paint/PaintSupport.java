// Stand-in for AndroidX core's PaintCompat: the paint flags its text checks draw with.
package paint;

import android.graphics.Paint;

/** Paint helpers for the emoji glyph check. */
public final class PaintSupport {
    /** The flags of the paints the glyph check uses. */
    public static final int flags = Paint.ANTI_ALIAS_FLAG;

    private PaintSupport() {
    }
}
