// Stand-in for an outside library class under the obfuscated name the project uses: WorkerWrapper
package R2;

public class z_2 {
    public static final String L = "WorkerWrapper";
    public b3.k_2 J = new b3.k_2();
    public Z2.q_2 w;
    public R2.Worker x;
    public Q2.q_2 z;
    public z_2(Z2.q_2 w, R2.Worker x) { this.w = w; this.x = x; }
    public void b() { Q2.s_2.d().a(L, "Work finished for " + w.c); }
}
