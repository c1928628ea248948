// Stand-in for an outside library class under the obfuscated name the project uses: a coded value (a)
package J1;

public class d_2 {
    public int a;
}
