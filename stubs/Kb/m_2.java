// Stand-in for an outside library class under the obfuscated name the project uses: DefinitelyNotNullType
package Kb;

public interface m_2 extends Kb.z_2 {
    Kb.z_2 getU();
}
