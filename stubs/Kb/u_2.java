// Stand-in for an outside library class under the obfuscated name the project uses: definitely-not-null type constructor
package Kb;

public interface u_2 extends Kb.J_2 {
}
