package app.holder;

import app.function.NullableProvider;
import app.runtime.CallableBase;

public final class NullValue extends CallableBase implements NullableProvider {

    /**
     * Shared arity-0 instance whose getValue always returns null.
     */
    public static final NullValue EMPTY = new NullValue(0);

    public NullValue(int arity) {
        super(arity);
    }

    @Override // NullableProvider
    public final Object getValue() {
        return null;
    }
}
