// Stand-in for an outside library class under the obfuscated name the project uses: FqName
package tb;

public class c_2 {
    public String text;
    public c_2(String text) { this.text = text; }
}
