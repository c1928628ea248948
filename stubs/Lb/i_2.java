// Stand-in for an outside library class under the obfuscated name the project uses: NewCapturedType
package Lb;

/**
 * Holds six fields; O0_3 returns a copy with only z replaced by its argument, and F0 reports z.
 */
public class i_2 implements Kb.z_2, Nb.b_2 {
    public int u;
    public Lb.j_2 v;
    public Kb.Z_2 w;
    public Object attributes;
    public boolean z;
    public int flags;
    public i_2(int u, Lb.j_2 v, Kb.Z_2 w, Object attributes, boolean z, int flags) { this.u = u; this.v = v; this.w = w; this.attributes = attributes; this.z = z; this.flags = flags; }
    public java.util.List g0() { return java.util.Collections.emptyList(); }
    public Kb.J_2 C0() { return null; }
    public Kb.Ann l() { return fq -> false; }
    public Kb.Z_2 K0() { return this; }
    public boolean F0() { return z; }
    public Object t0() { return attributes; }
    public Kb.z_2 O0_3(boolean nullable) { return new Lb.i_2(u, v, w, attributes, nullable, flags); }
}
