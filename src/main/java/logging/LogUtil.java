package logging;

import android.util.Log;

import app.accessibility.BerryUtil;

/**
 * Builds log messages from alternating text and values, and writes them. A five-part builder
 * appends its parts in order; a three-part one with two texts puts the value between them.
 */
public final class LogUtil {
    private LogUtil() {
    }

    // Five parts in order: text, value, text, value, text.

    private static StringBuilder five(String s1, Object v1, String s2, Object v2, String s3) {
        return new StringBuilder(s1).append(v1).append(s2).append(v2).append(s3);
    }

    public static StringBuilder buildMessage(String s1, Object v1, String s2, Object v2, String s3) {
        return five(s1, v1, s2, v2, s3);
    }

    /** prefix followed by value, e.g. a key with its index. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder buildPairMessage(String s1, Object v1, String s2, Object v2, String s3) {
        return five(s1, v1, s2, v2, s3);
    }

    public static StringBuilder concat(String s1, Object v1, String s2, Object v2, String s3) {
        return five(s1, v1, s2, v2, s3);
    }

    public static StringBuilder concatShorts(String s1, Object v1, String s2, Object v2, String s3) {
        return five(s1, v1, s2, v2, s3);
    }

    public static StringBuilder startBuilder(String s1, Object v1, String s2, Object v2, String s3) {
        return five(s1, v1, s2, v2, s3);
    }

    public static StringBuilder startIntMessage(String s1, Object v1, String s2, Object v2, String s3) {
        return five(s1, v1, s2, v2, s3);
    }

    public static StringBuilder startMessage(String s1, Object v1, String s2, Object v2, String s3) {
        return five(s1, v1, s2, v2, s3);
    }

    // Value between two texts: first + value + second.

    public static StringBuilder buildMessage(String first, String second, Object value) {
        return new StringBuilder(first).append(value).append(second);
    }

    public static StringBuilder newBuilder(String first, String second, Object value) {
        return new StringBuilder(first).append(value).append(second);
    }

    public static StringBuilder startMessage(String first, String second, Object value) {
        return new StringBuilder(first).append(value).append(second);
    }

    public static StringBuilder concatLong(long value, String first, String second) {
        return new StringBuilder(first).append(value).append(second);
    }

    public static StringBuilder startWithLong(long value, String first, String second) {
        return new StringBuilder(first).append(value).append(second);
    }

    public static String withClass(String first, Object value, String second) {
        return first + value + second;
    }

    // Text then value.

    public static StringBuilder prefixInt(int value, String text) {
        return new StringBuilder(text).append(value);
    }

    public static String tagWithId(int id, String prefix) {
        return prefix + id;
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    public static String formatAddress(Object address) {
        return String.valueOf(address);
    }

    // Logging: the builder with the value appended, under tag.

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        Log.d(tag, builder.append(value).toString());
    }

    public static void logWithValue(StringBuilder builder, Object value, String tag) {
        Log.d(tag, builder.append(value).toString());
    }

    public static void logInfo(StringBuilder builder, Object value, String tag) {
        Log.i(tag, builder.append(value).toString());
    }

    /** Adds a line of the given type to the device dump log (BerryUtil.sendLogMessage). */
    public static void sendLogMessage(int type, String message) {
        BerryUtil.sendLogMessage(type, message);
    }

    /** Lines are written as they come and nothing is held back, so there is nothing to flush. */
    public static void flush() {
    }
}
