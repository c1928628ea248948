// Stand-in for the Kotlin runtime's Intrinsics under the obfuscated name the project uses: null checks
// of values and parameters.
package Fa;

public final class j_2 {
    private j_2() {
    }

    /** checkNotNull: throws NullPointerException for null. */
    public static void c(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** checkNotNullExpressionValue: null means the named expression returned null. */
    public static void e(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** checkNotNullParameter: null means the named parameter was passed null. */
    public static void f(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
