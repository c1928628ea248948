/*
 * Unchecked exception that carries only a message, for storage failures.
 */
package app.errors;

public final class StorageException extends RuntimeException {
    public StorageException(String message) {
        super(message);
    }
}
