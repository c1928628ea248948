// Stand-in for compose UI's Offset helpers (a position packed as two floats in one long), as the
// pointer-input code of app.widget3.WidgetManager uses them.
package geometry;

public final class Point {
    public static final long ZERO = pack(0f, 0f);

    private Point() {
    }

    public static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static float x(long point) {
        return Float.intBitsToFloat((int) (point >> 32));
    }

    public static float y(long point) {
        return Float.intBitsToFloat((int) point);
    }

    public static long minus(long a, long b) {
        return pack(x(a) - x(b), y(a) - y(b));
    }

    public static boolean equal(long a, long b) {
        return x(a) == x(b) && y(a) == y(b);
    }
}
