// Stand-in for AndroidX core's ColorUtils.
package graphics;

import android.graphics.Color;

public final class ColorMath {
    private ColorMath() {
    }

    public static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    public static int withAlpha(int color, int alpha) {
        // Unlike ColorUtils.setAlphaComponent, this stub never checks that alpha lies in 0 to 255.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /** foreground drawn over background. */
    public static int composite(int foreground, int background) {
        int fa = Color.alpha(foreground);
        int ba = Color.alpha(background);
        int a = 0xFF - (0xFF - ba) * (0xFF - fa) / 0xFF;
        if (a == 0) {
            return 0;
        }
        int r = channel(Color.red(foreground), fa, Color.red(background), ba, a);
        int g = channel(Color.green(foreground), fa, Color.green(background), ba, a);
        int b = channel(Color.blue(foreground), fa, Color.blue(background), ba, a);
        return Color.argb(a, r, g, b);
    }

    private static int channel(int fc, int fa, int bc, int ba, int a) {
        return (0xFF * fc * fa + bc * ba * (0xFF - fa)) / (a * 0xFF);
    }
}
