// Stand-in for an outside library class under the obfuscated name the project uses: lazy Java resolver context
package B;

public interface m_2 {
}
