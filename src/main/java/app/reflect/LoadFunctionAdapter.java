/*
 * Function-reference object for loadFunction. A two-argument singleton reports its name, owner
 * class and JVM signature for reflection. When invoked, it casts its arguments and delegates to
 * FunctionDescriptor.load.
 */
package app.reflect;

import app.descriptor.FunctionDescriptor;
import app.function.CoroutineFunction;
import app.proto.ProtoArgs;
import app.reflection.Reflections;
import app.runtime.FunctionBase;
import checks.Preconditions;
import app.runtime.Reflection;

public final class LoadFunctionAdapter extends FunctionBase implements CoroutineFunction {
    /**
     * Arity 2 matches the two parameters that invoke takes.
     */
    public static final LoadFunctionAdapter INSTANCE = new LoadFunctionAdapter(2);

    public LoadFunctionAdapter(int arity) {
        super(arity);
    }

    @Override // FunctionBase
    public final String getName() {
        return "loadFunction";
    }

    @Override // FunctionBase
    public final Reflections getOwner() {
        return Reflection.factory.kotlinClass(FunctionDescriptor.class);
    }

    @Override // FunctionBase
    public final String getSignature() {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    /**
     * A wrong argument type fails first with ClassCastException on the casts. A null passes the
     * casts, then fails its named check as p0 or p1 before load runs.
     */
    @Override // CoroutineFunction
    public final Object invoke(Object first, Object second) {
        FunctionDescriptor p0 = (FunctionDescriptor) first;
        ProtoArgs p1 = (ProtoArgs) second;
        Preconditions.checkNotNullParameter(p0, "p0");
        Preconditions.checkNotNullParameter(p1, "p1");
        return p0.load(p1);
    }
}
