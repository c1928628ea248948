// Stand-in for an outside library class under the obfuscated name the project uses: abbreviated simple type
package Kb;

public class C_2 {
    public Kb.z_2 u;
    public C_2(Kb.z_2 u) { this.u = u; }
}
