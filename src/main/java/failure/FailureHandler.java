package failure;

/**
 * Decides what a failure turns into: a value, or a thrown exception.
 */
public interface FailureHandler {
    Object handleFailure(HandledFailure failure);
}
