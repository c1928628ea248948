// Stand-in for an outside library class under the obfuscated name the project uses: remote execution holder
package a3;

public class v_2 {
    public Object v;
    public Object w;
}
