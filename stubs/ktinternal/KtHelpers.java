// Stand-in for Kotlin's string concatenation helper.
package ktinternal;

public final class KtHelpers {
    private KtHelpers() {
    }

    /** prefix followed by value. */
    public static String concat(String value, String prefix) {
        return prefix + value;
    }
}
