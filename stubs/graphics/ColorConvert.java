// Stand-in for Compose's Color.toArgb. Colours are plain ARGB ints here.
package graphics;

public final class ColorConvert {
    private ColorConvert() {
    }

    public static int toArgb(int color) {
        return color;
    }
}
