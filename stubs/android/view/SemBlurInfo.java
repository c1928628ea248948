// Stand-in for the phone maker's framework class android.view.SemBlurInfo: the blur settings of a
// view's background. Applied by the extension View.semSetBlurInfo (SemBlurInfoExt.kt).
package android.view;

/** Blur mode, colour curve, corner radius and background colour of a view's background. */
public final class SemBlurInfo {
    final int mode;
    final int colorCurvePreset;
    final int backgroundCornerRadius;
    final int backgroundColor;

    private SemBlurInfo(Builder builder) {
        mode = builder.mode;
        colorCurvePreset = builder.colorCurvePreset;
        backgroundCornerRadius = builder.backgroundCornerRadius;
        backgroundColor = builder.backgroundColor;
    }

    public int getBackgroundCornerRadius() {
        return backgroundCornerRadius;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public static final class Builder {
        private final int mode;
        private int colorCurvePreset;
        private int backgroundCornerRadius;
        private int backgroundColor;

        public Builder(int mode) {
            this.mode = mode;
        }

        public Builder setColorCurvePreset(int preset) {
            colorCurvePreset = preset;
            return this;
        }

        public Builder setBackgroundCornerRadius(int radius) {
            backgroundCornerRadius = radius;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public SemBlurInfo build() {
            return new SemBlurInfo(this);
        }
    }
}
