// Stand-in for an outside library class under the obfuscated name the project uses: FontCallback
package T0;

public interface b_2 {
    void i(android.graphics.Typeface typeface);
}
