/*
 * Visitor over a class descriptor that rejects function descriptors. visitFunctionDescriptor casts
 * data to m_2, then always throws IllegalStateException naming the descriptor.
 */
package app.reflect.runtime;

import Fa.j_2;
import descriptors.Descriptor;
import app.core.MultiTypeHolder;
import qa.m_2;

public final class NoConstructorsVisitor extends MultiTypeHolder {

    public NoConstructorsVisitor(ModuleDescriptor jClassDescriptor) {
        super(jClassDescriptor);
    }

    @Override
    public final Object visitFunctionDescriptor(Descriptor kFunction, Object data) {

        m_2 nogood = (m_2) data;
        j_2.f(kFunction, "descriptor");
        throw new IllegalStateException("No constructors should appear here: " + kFunction);
    }
}
