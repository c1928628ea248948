// Stand-in for an outside library class under the obfuscated name the project uses: an entry sorted by its key b
package q0;

public class b_2 {
    public Comparable b;
}
