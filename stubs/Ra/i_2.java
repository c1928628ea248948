// Stand-in for an outside library class under the obfuscated name the project uses: KotlinBuiltIns
package Ra;

public class i_2 {
    public static Ra.k_2 r(Ua.e_2 descriptor) { return null; }
    public static Ra.k_2 t(Ua.e_2 descriptor) { return null; }
    public static boolean G(Kb.J_2 constructor, Ra.m_2 kind) { return false; }
    public static boolean F(Kb.v_2 type) { return false; }
    public static boolean H(Object descriptor) { return false; }
}
