// Stand-in for an outside library class under the obfuscated name the project uses: FlexibleType
package Kb;

public interface q_2 extends Kb.Z_2 {
    Kb.z_2 getU();
    Kb.z_2 getV();
}
