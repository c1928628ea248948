// Stand-in for an outside library class under the obfuscated name the project uses: TypeConstructorSubstitution
package Kb;

public class L_2 {
    public static final Kb.L_2 b = new Kb.L_2();
    public Object f(Kb.J_2 constructor, java.util.List arguments) { return new Object[]{constructor, arguments}; }
}
