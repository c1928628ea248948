// Stand-in for an outside library class under the obfuscated name the project uses: TypeConstructor
package Kb;

public interface J_2 extends Nb.f_2 {
    java.util.List q();
    Object o();
    java.util.Collection p();
    boolean n();
}
