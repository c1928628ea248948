// Stand-in for an outside library class under the obfuscated name the project uses: SignInResponse
package w5;

public class g_2 {
    public f5.a_2 u;
    public w5.Resolve v;
}
