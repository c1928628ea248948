// Stand-in for a Compose ProvidedValue.
package composer;

/** A value given to a local for the content inside a provider. */
public final class ProvidedValue<T> {
    public final LocalKey<T> key;
    public final T value;

    ProvidedValue(LocalKey<T> key, T value) {
        this.key = key;
        this.value = value;
    }
}
