// Stand-in for an outside library class under the obfuscated name the project uses: KotlinTypeFactory
package Kb;

public class d_2 {
    public static Kb.z_2 r(Object attributes, Kb.J_2 constructor, java.util.List arguments, boolean nullable) { return null; }
    public static Kb.Z_2 j(Kb.z_2 lower, Kb.z_2 upper) { return lower; }
}
