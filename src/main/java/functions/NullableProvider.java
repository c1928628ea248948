package functions;

/**
 * Computes a value on demand; the value may be null.
 */
public interface NullableProvider {
    Object compute();
}
