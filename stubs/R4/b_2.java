// Stand-in for an outside library class under the obfuscated name the project uses: the font callback of a text appearance (UI library)
package R4;

import android.graphics.Typeface;

public interface b_2 {
    /** The font was loaded. */
    void G(Typeface typeface);
}
