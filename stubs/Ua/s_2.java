// Stand-in for an outside library class under the obfuscated name the project uses: FunctionDescriptor.CopyBuilder (reflection metadata)
package Ua;

import java.util.List;

/** Builds a copy of a function descriptor; every setter returns the builder, a_4 builds. */
public interface s_2<D> {
    s_2<D> C(int modality);
    s_2<D> w(int kind);
    s_2<D> E();
    s_2<D> o(Kb.v_2 type);
    s_2<D> l(List<?> contextReceiverTypes);
    s_2<D> d(j_2 owner);
    s_2<D> t(tb.f_2 name);
    s_2<D> F();
    s_2<D> K();
    s_2<D> b(Xa.w_2 annotations);
    s_2<D> h(Va.h additionalAnnotations);
    s_2<D> x(n_2 visibility);
    s_2<D> f();
    s_2<D> s();
    s_2<D> u();
    s_2<D> z();
    D a_4();
}
