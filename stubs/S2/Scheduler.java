// Stand-in for an outside library class under the obfuscated name the project uses: the scheduler work is handed to
package S2;

public class Scheduler {
    public void d(Z2.q_2 workSpec) { Q2.s_2.d().a(S2.a_2.e, "scheduled " + workSpec.a); }
}
