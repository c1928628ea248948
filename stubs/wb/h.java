// Stand-in for an outside library class under the obfuscated name the project uses: flexible type helpers
package wb;

public class h {
    public static Kb.z_2 f(Kb.v_2 type) { return type instanceof Kb.q_2 ? ((Kb.q_2) type).getU() : (Kb.z_2) type; }
}
