// Stand-in for an outside library class under the obfuscated name the project uses: KProperty
package La;

public interface s_2 {
}
