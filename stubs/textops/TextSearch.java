// Stand-in for Kotlin's String.indexOf and contains.
package textops;

public final class TextSearch {
    private TextSearch() {
    }

    /**
     * Kotlin compares characters in place, but lower-casing both strings here can shift the
     * indices.
     */
    public static int indexOf(String text, String part, int from, boolean ignoreCase, int flags) {
        return ignoreCase ? text.toLowerCase().indexOf(part.toLowerCase(), from) : text.indexOf(part, from);
    }

    public static boolean hasToken(String text, String token) {
        return text != null && text.contains(token);
    }
}
