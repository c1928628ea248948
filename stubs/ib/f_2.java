// Stand-in for an outside library class under the obfuscated name the project uses: special flexible type
package ib;

public interface f_2 extends Kb.q_2 {
}
