// Stand-in for an outside library class under the obfuscated name the project uses: SimpleType
package Kb;

public interface z_2 extends Kb.Z_2, Nb.e_2 {
    Kb.z_2 O0_3(boolean nullable);
}
