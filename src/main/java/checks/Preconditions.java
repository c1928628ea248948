/*
 * Most methods here just forward to one check, so each message format is built in a single place.
 * Parameter checks name the parameter, expression checks quote the expression, and the
 * late-initialised path throws every time and never returns normally.
 */
package checks;

import kotlin.UninitializedPropertyAccessException;

/**
 * The null checks and small comparisons that compiled Kotlin code calls: a failed check throws
 * NullPointerException naming the parameter or expression; an unset late-initialised property
 * throws UninitializedPropertyAccessException.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls count as equal, and a null never equals a non-null. Otherwise first's equals
        // decides, so areEqual(null, null) is true and areEqual(null, "a") is false.
        return first == null ? second == null : first.equals(second);
    }

    public static int compare(int first, int second) {
        // Compares without subtracting, so compare(Integer.MIN_VALUE, 1) is still negative instead
        // of overflowing to a positive result.
        return Integer.compare(first, second);
    }

    /** prefix followed by value. */
    public static String concat(Object value, String prefix) {
        // Note the order of the arguments: concat(5, "id=") gives "id=5", and a null value adds
        // the text "null".
        return prefix + value;
    }

    public static String concatPrefix(String value, String prefix) {
        return prefix + value;
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void requireNonNull(Object value) {
        checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    // Parameters.

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            // For the name "context" the message reads "Parameter specified as non-null is null:
            // parameter context".
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void requireParam(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    // Values returned by calls.

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            // For the expression "getIntent()" the message reads "getIntent() must not be null".
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void requireValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    // Late-initialised properties read before they were set.

    public static void throwUninitialized(String property) {
        throw new UninitializedPropertyAccessException("lateinit property " + property + " has not been initialized");
    }

    /**
     * Forwards to throwUninitialized, so this method also never returns normally.
     */
    public static void fail(String property) {
        throwUninitialized(property);
    }
}
