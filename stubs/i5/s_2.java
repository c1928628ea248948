// Stand-in for an outside library class under the obfuscated name the project uses: precondition helpers
package i5;

public class s_2 {
    public static void e(Object value) { java.util.Objects.requireNonNull(value); }
}
