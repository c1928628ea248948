package text;

import android.util.Log;

/**
 * Small text joins, the separators of the analytics log format, and three-part log calls
 * (prefix, tag, value) that write "prefix + value" under tag.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    // Builders to append to.

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }

    /** start followed by the separator, ready for the next item. */
    public static StringBuilder join(String start, String separator) {
        return new StringBuilder(start).append(separator);
    }

    public static StringBuilder withSeparator(String start, String separator) {
        return new StringBuilder(start).append(separator);
    }

    public static StringBuilder withPrefix(String start, String next) {
        return new StringBuilder(start).append(next);
    }

    public static StringBuilder concat(String start, String next) {
        return new StringBuilder(start).append(next);
    }

    public static StringBuilder append(String start, String next) {
        return new StringBuilder(start).append(next);
    }

    /** Appends the four parts to builder in order. */
    public static void append(StringBuilder builder, Object v1, String s1, Object v2, String s2) {
        builder.append(v1).append(s1).append(v2).append(s2);
    }

    public static void appendSection(StringBuilder builder, Object v1, String s1, Object v2, String s2) {
        builder.append(v1).append(s1).append(v2).append(s2);
    }

    // Joined text.

    public static String join(Object first, String separator, Object second) {
        return "" + first + separator + second;
    }

    public static String concat(Object first, String separator, Object second) {
        return "" + first + separator + second;
    }

    public static String join3(Object first, String separator, Object second) {
        return "" + first + separator + second;
    }

    /** The number followed by the text. */
    public static String join(int value, String suffix) {
        return value + suffix;
    }

    /** The value between a prefix and a suffix: ("%", "%", 3) gives "%3%". */
    public static String concatAround(String prefix, String suffix, int value) {
        return prefix + value + suffix;
    }

    public static String join2(String first, String second) {
        return first + second;
    }

    public static String build(String prefix, String message) {
        return prefix + message;
    }

    // Analytics log format: at depth 1 pairs are split by \u0002 and key from value by \u0003;
    // at depth 2 by \u0004 and \u0005 (a set's items by \u0006).

    public static String pairSeparator(int depth) {
        return depth == 1 ? "\u0002" : "\u0004";
    }

    public static String keyValueSeparator(int depth) {
        return depth == 1 ? "\u0003" : "\u0005";
    }

    // Logging.

    public static void formatBoolean(String prefix, String tag, boolean value) {
        Log.d(tag, prefix + value);
    }

    public static void logBoolean(String prefix, String tag, boolean value) {
        Log.d(tag, prefix + value);
    }

    public static void logFlag(String prefix, String tag, boolean value) {
        Log.d(tag, prefix + value);
    }

    public static void logValue(String prefix, String tag, Object value) {
        Log.d(tag, prefix + value);
    }

    public static void logWithValue(String prefix, String tag, Object value) {
        Log.d(tag, prefix + value);
    }
}
