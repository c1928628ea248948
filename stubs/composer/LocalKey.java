// Stand-in for a Compose CompositionLocal.
package composer;

/** A value looked up in the composition, with a default. */
public final class LocalKey<T> {
    public final T defaultValue;

    public LocalKey(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public ProvidedValue<T> provides(T value) {
        return new ProvidedValue<>(this, value);
    }
}
