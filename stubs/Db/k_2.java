// Stand-in for an outside library class under the obfuscated name the project uses: name filters
package Db;

public class k_2 {
    public static final Object v = null;
}
