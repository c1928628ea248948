// Stand-in for an outside library class under the obfuscated name the project uses: DeclarationDescriptorVisitor (reflection metadata)
package Ua;

/** One visit method per kind of declaration; R is the result, P the data passed along. */
public interface l_2<R, P> {
    R I(I_2 descriptor, P data);
    R D(D_2 descriptor, P data);
    R i(y_2 descriptor, P data);
    R e(Xa.L_2 descriptor, P data);
    R A(i_2 descriptor, P data);
    R H(t_2 descriptor, P data);
    R j(Xa.w_2 descriptor, P data);
    R y(L_2 descriptor, P data);
    R q(e_2 descriptor, P data);
    R c(Xa.U_2 descriptor, P data);
    R v(Xa.K_2 descriptor, P data);
    R n(S_2 descriptor, P data);
    R r(Ib.u_2 descriptor, P data);
}
