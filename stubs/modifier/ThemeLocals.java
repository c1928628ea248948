// Stand-in for the theme locals of widget content.
package modifier;

import composer.LocalKey;
import palette.Palette;

public final class ThemeLocals {
    private ThemeLocals() {
    }

    public static final LocalKey<Palette> LOCAL_PALETTE = new LocalKey<>(new Palette(() -> 0xFF000000, () -> 0xFF6E6E6E));
}
