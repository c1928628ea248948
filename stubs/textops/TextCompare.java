// Stand-in for Kotlin's String.equals(other, ignoreCase).
package textops;

public final class TextCompare {
    private TextCompare() {
    }

    public static boolean sameText(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
