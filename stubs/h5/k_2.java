// Stand-in for an outside library class under the obfuscated name the project uses: GoogleApiManager connection
package h5;

public class k_2 {
    public void l(f5.a_2 result, Exception e) { android.util.Log.w("GoogleApiManager", "connection failed: " + result); }
}
