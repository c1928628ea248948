// Stand-in for an outside library class under the obfuscated name the project uses: JavaToKotlinClassMap
package Ta;

public class d_2 {
    public static Object f(tb.c_2 fqName) { return null; }
}
