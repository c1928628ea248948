// Stand-in for an outside library class under the obfuscated name the project uses: continuation helpers
package w9;

public class a_2 {
    public static ua.d_2 a0(ua.d_2 continuation) { return continuation; }
}
