// Stand-in for an outside library class under the obfuscated name the project uses: work Logger
package Q2;

public class s_2 {
    public int a = 4;
    public static final Q2.s_2 INSTANCE = new Q2.s_2();
    public static Q2.s_2 d() { return INSTANCE; }
    public void a(String tag, String message) { if (a <= 3) android.util.Log.d(tag, message); }
    public void b(String tag, String message) { if (a <= 5) android.util.Log.w(tag, message); }
    public void c(String tag, String message, Throwable th) { if (a <= 6) android.util.Log.e(tag, message, th); }
}
