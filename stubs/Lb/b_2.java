// Stand-in for an outside library class under the obfuscated name the project uses: captured type approximation context
package Lb;

public class b_2 {
    public Lb.c_2 context;
    public Kb.V_2 substitutor;
    public b_2(Lb.c_2 context, Kb.V_2 substitutor) { this.context = context; this.substitutor = substitutor; }
}
