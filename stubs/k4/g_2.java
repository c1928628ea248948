// Stand-in for an outside library class under the obfuscated name the project uses: NetworkResponse (HTTP request library): status code b, body c
package k4;

public class g_2 {
    public final int b;
    public final byte[] c;

    public g_2(int b, byte[] c) {
        this.b = b;
        this.c = c;
    }
}
