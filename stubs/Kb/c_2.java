// Stand-in for an outside library class under the obfuscated name the project uses: TypeUtils
package Kb;

public class c_2 {
    public static Kb.Z_2 l(Kb.Z_2 type, boolean nullable) { return type; }
    public static boolean i(Kb.v_2 type) { return !type.F0(); }
}
