// Stand-in for an outside library class under the obfuscated name the project uses: WorkSpec key helpers
package j6;

public class a_2 {
    public static Object y(Z2.q_2 spec) { return spec.a; }
}
