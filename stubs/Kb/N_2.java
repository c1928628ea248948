// Stand-in for an outside library class under the obfuscated name the project uses: TypeProjection
package Kb;

public interface N_2 extends Kb.O_2 {
    int a();
    Kb.v_2 b();
    boolean c();
}
