// Stand-in for compose UI's Color factory functions: a colour as a long holding the ARGB value.
package app.color;

public final class ArgbColor {
    private ArgbColor() {
    }

    /** The colour of a packed ARGB int. */
    public static long fromInt(int argb) {
        return argb & 0xFFFFFFFFL;
    }

    /** The colour of an ARGB value given as a long (0xAARRGGBB). */
    public static long fromLong(long argb) {
        return argb & 0xFFFFFFFFL;
    }
}
