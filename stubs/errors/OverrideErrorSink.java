// Stand-in for Kotlin reflection's ErrorReporter of override resolution.
package errors;

public interface OverrideErrorSink {
    void reportConflict(Object member);
}
