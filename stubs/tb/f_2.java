// Stand-in for an outside library class under the obfuscated name the project uses: Name (reflection metadata)
package tb;

public class f_2 {
    public final String text;

    public f_2(String text) {
        this.text = text;
    }
}
