package lazy;

import functions.NullableProvider;

/**
 * A value computed by its provider on first use and kept afterwards. getValue() is synchronized,
 * so the provider runs once even when several threads ask at the same time.
 */
public final class LazyValue {
    private static final Object UNSET = new Object();
    private NullableProvider provider;
    private Object value = UNSET;

    public LazyValue(NullableProvider provider) {
        this.provider = provider;
    }

    public synchronized Object getValue() {
        if (this.value == UNSET) {
            this.value = this.provider.compute();
            this.provider = null;
        }
        return this.value;
    }
}
