// Stand-in for an outside library class under the obfuscated name the project uses: remote failure reporting
package e3;

public class g_2 {
    public static void a(e3.k_2 callback, Throwable th) { android.util.Log.e(e3.i_2.e, "remote call failed", th); }
}
