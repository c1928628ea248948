package functions;

import app.syvelor.SyveLorManager;

/**
 * The values a SyveLorManager computes lazily: kind 14 is its external log folder, made on first
 * use.
 */
public final class LazyInitializer implements NullableProvider {
    public final int kind;
    public final Object target;

    public LazyInitializer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object compute() {
        return SyveLorManager.makeLogDir();
    }
}
