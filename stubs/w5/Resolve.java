// Stand-in for an outside library class under the obfuscated name the project uses: ResolveAccountResponse
package w5;

public class Resolve {
    public android.os.IBinder u;
    public f5.a_2 v;
}
