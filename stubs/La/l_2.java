// Stand-in for an outside library class under the obfuscated name the project uses: KCallable (reflection)
package La;

public interface l_2 {
}
