// Stand-in for a material colour scheme constructor: the widget's colour roles, each an ARGB long
// (app.color.ArgbColor). A role whose bit is set in defaultsMask is left unset (0).
package app.palette;

public final class StyleFactory {
    /** primary, onPrimary, outline, ..., background, onBackground, surface, ... in call order. */
    public final long[] colors;

    private StyleFactory(long[] colors) {
        this.colors = colors;
    }

    public static StyleFactory create(long c0, long c1, long c2, long c3, long c4, long c5, long c6, long c7, long c8,
            long c9, long c10, long c11, long c12, int defaultsMask) {
        long[] colors = {c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12};
        for (int i = 0; i < colors.length; i++) {
            if ((defaultsMask & (1 << i)) != 0) {
                colors[i] = 0L;
            }
        }
        return new StyleFactory(colors);
    }
}
