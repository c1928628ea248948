package mathutil;

/** Small arithmetic helpers for views. */
public final class MathUtil {
    private MathUtil() {
    }

    /** The value limited to the range min..max. */
    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
