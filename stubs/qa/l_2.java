// Stand-in for an outside library class under the obfuscated name the project uses: the not-yet-initialized marker of lazy values
package qa;

public class l_2 {
    public static final Object a = new Object();
}
