// Stand-in for an outside library class under the obfuscated name the project uses: constraint tracking
package V2;

public class l_2 {
    public static Object a(Object trackers, Z2.q_2 spec, Object executor, Object owner) { return spec.a; }
}
