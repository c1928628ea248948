// Stand-in for an outside library class under the obfuscated name the project uses: TypeUtils.isNullableType
package Kb;

public class X_2 {
    public static boolean f(Kb.v_2 type) { return type.F0(); }
}
