/*
 * Unchecked exception that carries only a message, for network failures.
 */
package app.errors;

public final class NetworkException extends RuntimeException {
    public NetworkException(String message) {
        super(message);
    }
}
