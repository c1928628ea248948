// Stand-in for an outside library class under the obfuscated name the project uses: FqNameUnsafe
package tb;

public class e_2 {
    public String text;
    public e_2(String text) { this.text = text; }
    public tb.c_2 i() { return new tb.c_2(text); }
}
