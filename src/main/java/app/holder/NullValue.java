package app.holder;

import functions.NullableProvider;
import runtime.CallableBase;

public final class NullValue extends CallableBase implements NullableProvider {

    /**
     * Shared arity-0 instance whose compute always returns null.
     */
    public static final NullValue EMPTY = new NullValue(0);

    public NullValue(int arity) {
        super(arity);
    }

    @Override // NullableProvider
    public final Object compute() {
        return null;
    }
}
