// Stand-in for Firebase's DependencyCycleException.
package components;

/**
 * Carries a message and an int code, unlike Firebase's exception, which holds the components in
 * the cycle.
 */
public final class CycleException extends RuntimeException {
    public final int code;

    public CycleException(String message, int code) {
        super(message);
        this.code = code;
    }
}
