// Stand-in for the lambda that wraps an element factory for the composer.
package support;

import kotlin.jvm.functions.Function0;

public final class FactoryLambda implements Function0<Object> {
    public final Function0<?> factory;
    public final int kind;

    public FactoryLambda(Function0<?> factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return this.factory.invoke();
    }
}
