/*
 * Keeps a module-data value built from a module descriptor. The constructor hands a
 * LazyInitializer made from the descriptor to LazyHolder.create, and the static array holds one
 * property reference describing moduleData.
 */
package app.reflect.runtime;

import Fa.o_2;
import Fa.v_2;
import Fa.w_2;
import La.s_2;
import lambdas.LazyInitializer;

public abstract class ModuleDataHolder {
    public static final s_2[] properties;
    static{
        w_2 v0 = v_2.a;
        properties = new s_2[] { v0.f(new o_2(v0.b(ModuleDataHolder.class), "moduleData", "getModuleData()Lorg/jetbrains/kotlin/descriptors/runtime/components/RuntimeModuleData;")) };
    }

    public ModuleDataHolder(ModuleDescriptor moduleDescriptor) {
        final LazyInitializer t = new LazyInitializer(18, moduleDescriptor);
        this.moduleData = LazyHolder.create(t);
    }

    public final LazyValue moduleData;
}
