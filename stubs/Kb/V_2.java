// Stand-in for an outside library class under the obfuscated name the project uses: TypeSubstitutor
package Kb;

public class V_2 {
    public Object substitution;
    public V_2(Object substitution) { this.substitution = substitution; }
    public static Kb.V_2 e(Object substitution) { return new Kb.V_2(substitution); }
    public Kb.v_2 h(int variance, Kb.v_2 type) { return type; }
}
