// Stand-in for an outside library class under the obfuscated name the project uses: type mapping configuration
package mb;

public class e_2 {
    public static final mb.e_2 d = new mb.e_2();
}
