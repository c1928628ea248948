// Stand-in for an outside library class under the obfuscated name the project uses: type checker helpers
package L6;

public class b_2 {
    public static boolean M(Ua.S_2 parameter, Kb.J_2 constructor, Object unused) { return false; }
    public static Kb.N_2 g(Kb.v_2 type) { return new L6.Projection(type); }
}
