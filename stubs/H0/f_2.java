// Stand-in for an outside library class under the obfuscated name the project uses: an entry kept in order of its index u
package H0;

public class f_2 {
    public int u;
}
