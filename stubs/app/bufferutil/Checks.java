// Stand-in for an outside library class under the obfuscated name the project uses: Preconditions.checkNotNull of Glide
package app.bufferutil;

public class Checks {
    public static <T> T notNull(T value) { return notNull(value, "Argument must not be null"); }
    public static <T> T notNull(T value, String message) { if (value == null) throw new NullPointerException(message); return value; }
}
