// Stand-in for an outside library class under the obfuscated name the project uses: UnwrappedType
package Kb;

public interface Z_2 extends Kb.v_2 {
}
