package failure;

/**
 * A failure handed to a FailureHandler.
 */
public class HandledFailure extends RuntimeException {
    public HandledFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
