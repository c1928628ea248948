/*
 * Unchecked exception that carries only a message, for configuration failures.
 */
package app.errors;

public final class ConfigException extends RuntimeException {
    public ConfigException(String message) {
        super(message);
    }
}
