// Stand-in for the Kotlin runtime's Intrinsics under the obfuscated name the project uses: null checks
// of values and parameters, as checks.Preconditions does them under Intrinsics' own names.
package Fa;

import checks.Preconditions;

public final class j_2 {
    private j_2() {
    }

    /** checkNotNull: throws NullPointerException for null. */
    public static void c(Object value) {
        Preconditions.checkNotNull(value);
    }

    /** checkNotNullExpressionValue: null means the named expression returned null. */
    public static void e(Object value, String expression) {
        Preconditions.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter: null means the named parameter was passed null. */
    public static void f(Object value, String paramName) {
        Preconditions.checkNotNullParameter(value, paramName);
    }
}
