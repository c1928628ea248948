// Stand-in for an outside library class under the obfuscated name the project uses: Volley Request
package l4;

public class f_2<T> {
}
