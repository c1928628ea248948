/*
 * Unchecked exception that carries only a message, for parse failures.
 */
package app.errors;

public final class ParseException2 extends RuntimeException {
    public ParseException2(String message) {
        super(message);
    }
}
