// Stand-in for an outside library class under the obfuscated name the project uses: NewCapturedTypeConstructor
package Lb;

public class j_2 implements xb.b_2 {
    public Kb.N_2 a_3;
    public Object b;
    public Object original;
    public Ua.S_2 typeParameter;
    public int flags;
    public j_2(Kb.N_2 a_3, Object b, Object original, Ua.S_2 typeParameter, int flags) { this.a_3 = a_3; this.b = b; this.original = original; this.typeParameter = typeParameter; this.flags = flags; }
}
