// Stand-in for an outside library class under the obfuscated name the project uses: an item kept in order of its rank b
package J2;

public class d_2 {
    public int b;
}
