package ranges;

/**
 * String comparisons and replacements that accept null strings.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True when both are null or both hold the same text, ignoring case if asked. */
    public static boolean equals(String first, String second, boolean ignoreCase) {
        if (first == null) {
            return second == null;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    public static boolean matchesPackage(String first, String second, boolean ignoreCase) {
        return equals(first, second, ignoreCase);
    }

    /** text with a leading prefix replaced by replacement; other text is returned as it is. */
    public static String replacePrefix(String text, String prefix, String replacement) {
        return text.startsWith(prefix) ? replacement + text.substring(prefix.length()) : text;
    }
}
