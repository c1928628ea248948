// Stand-in for an outside library class under the obfuscated name the project uses: TypeProjectionImpl
package L6;

public class Projection implements Kb.N_2 {
    public Kb.v_2 type;
    public Projection(Kb.v_2 type) { this.type = type; }
    public int a() { return 1; }
    public Kb.v_2 b() { return type; }
    public boolean c() { return false; }
}
