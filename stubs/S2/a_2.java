// Stand-in for an outside library class under the obfuscated name the project uses: DelayedWorkTracker
package S2;

public class a_2 {
    public static final String e = "DelayedWorkTracker";
    public S2.Scheduler a;
    public a_2(S2.Scheduler a) { this.a = a; }
}
