/*
 * Unchecked exception that carries only a message, for state failures.
 */
package app.errors;

public final class StateException extends RuntimeException {
    public StateException(String message) {
        super(message);
    }
}
