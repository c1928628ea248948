// Stand-in for an outside library class under the obfuscated name the project uses: connection callbacks of a Google API client
package W9;

public class b_2 {
    public Object y;
    public Object v;
    public boolean t;
    public Object u;
    public Object w;
    public Object x;
    public void t(f5.a_2 result) { android.util.Log.w("GoogleApiManager", "sign-in failed: " + result); }
}
