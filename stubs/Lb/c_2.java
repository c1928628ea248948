// Stand-in for an outside library class under the obfuscated name the project uses: ClassicTypeSystemContext
package Lb;

public interface c_2 {
    Kb.J_2 b0(Nb.d_2 type);
    Nb.b_2 H(Kb.z_2 type);
    Kb.Z_2 N(Object type, boolean nullable);
    Kb.Z_2 n0(Kb.Z_2 lower, Kb.Z_2 upper);
    Kb.z_2 J(Kb.q_2 type);
    Kb.z_2 V(Kb.q_2 type);
}
