// Stand-in for an outside library class under the obfuscated name the project uses: PrimitiveType
package Ra;

public class k_2 {
}
