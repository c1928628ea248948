// Stand-in for an outside library class under the obfuscated name the project uses: WorkForegroundRunnable
package a3;

public class s_2 {
    public static final String z = "WorkForegroundRunnable";
    public b3.k_2 t = new b3.k_2();
    public android.content.Context u;
    public Z2.q_2 v;
    public a3.SpecRef w = new a3.SpecRef();
    public Object x;
}
