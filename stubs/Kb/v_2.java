// Stand-in for an outside library class under the obfuscated name the project uses: KotlinType
package Kb;

public interface v_2 extends Nb.c_2 {
    java.util.List g0();
    Kb.J_2 C0();
    Kb.Ann l();
    Kb.Z_2 K0();
    boolean F0();
    Object t0();
}
